/*
 * Holds one account profile as fourteen public, mutable string fields, with value equality,
 * hashing and a text dump built from all of them. Fields are assigned only by the constructor, but
 * any caller may overwrite them later, which changes equals and hashCode for an instance already
 * stored in a hash-based collection.
 */
package com.melnoto.evapp.features.profilemanagement.viewentity;

import java.util.Objects;

public final class ViewMyAccountData {
    public String name;
    public String tagName;
    public String emailId;
    public String mobileNo;
    public String password;
    /**
     * Both flags are plain strings, not booleans, so callers must compare their text.
     */
    public String isEmailVerified;
    public String isDefault;
    public String profileType;
    public String profileId;
    public String gstin;
    public String state;
    public String pinCode;
    public String cityName;
    public String organizationLogo;

    /**
     * Stores each argument in the field of the same position with no checks, so nulls are kept as
     * given.
     */
    public ViewMyAccountData(String name, String tagName, String emailId, String mobileNo, String password,
            String isEmailVerified, String isDefault, String profileType, String profileId, String gstin,
            String state, String pinCode, String cityName, String organizationLogo) {
        this.name = name;
        this.tagName = tagName;
        this.emailId = emailId;
        this.mobileNo = mobileNo;
        this.password = password;
        this.isEmailVerified = isEmailVerified;
        this.isDefault = isDefault;
        this.profileType = profileType;
        this.profileId = profileId;
        this.gstin = gstin;
        this.state = state;
        this.pinCode = pinCode;
        this.cityName = cityName;
        this.organizationLogo = organizationLogo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewMyAccountData)) {
            return false;
        }
        ViewMyAccountData data = (ViewMyAccountData) o;
        // Objects.equals treats two nulls as equal, so equality holds even when the same optional
        // fields are null on both sides.
        return Objects.equals(name, data.name)
                && Objects.equals(tagName, data.tagName)
                && Objects.equals(emailId, data.emailId)
                && Objects.equals(mobileNo, data.mobileNo)
                && Objects.equals(password, data.password)
                && Objects.equals(isEmailVerified, data.isEmailVerified)
                && Objects.equals(isDefault, data.isDefault)
                && Objects.equals(profileType, data.profileType)
                && Objects.equals(profileId, data.profileId)
                && Objects.equals(gstin, data.gstin)
                && Objects.equals(state, data.state)
                && Objects.equals(pinCode, data.pinCode)
                && Objects.equals(cityName, data.cityName)
                && Objects.equals(organizationLogo, data.organizationLogo);
    }

    @Override
    public int hashCode() {
        // The first nine fields are dereferenced directly, so a null in any of name through
        // profileId throws NullPointerException here, while the last five map null to 0; each step
        // is result * 31 + hash with int overflow wrapping, e.g. name hash 1 and tagName hash 2
        // give 1 * 31 + 2 = 33 before the next field.
        int result = name.hashCode();
        result = result * 31 + tagName.hashCode();
        result = result * 31 + emailId.hashCode();
        result = result * 31 + mobileNo.hashCode();
        result = result * 31 + password.hashCode();
        result = result * 31 + isEmailVerified.hashCode();
        result = result * 31 + isDefault.hashCode();
        result = result * 31 + profileType.hashCode();
        result = result * 31 + profileId.hashCode();
        result = result * 31 + (gstin == null ? 0 : gstin.hashCode());
        result = result * 31 + (state == null ? 0 : state.hashCode());
        result = result * 31 + (pinCode == null ? 0 : pinCode.hashCode());
        result = result * 31 + (cityName == null ? 0 : cityName.hashCode());
        return result * 31 + (organizationLogo == null ? 0 : organizationLogo.hashCode());
    }

    @Override
    public String toString() {
        // Prints every field, password included, in declaration order, e.g.
        // "ViewMyAccountData(name=A, tagName=B, ...)"; StringBuilder.append writes a null field as
        // the text "null".
        return new StringBuilder("ViewMyAccountData(name=").append(name).append(", tagName=")
                .append(tagName).append(", emailId=").append(emailId).append(", mobileNo=").append(mobileNo)
                .append(", password=").append(password).append(", isEmailVerified=").append(isEmailVerified)
                .append(", isDefault=").append(isDefault).append(", profileType=").append(profileType)
                .append(", profileId=").append(profileId).append(", gstin=").append(gstin)
                .append(", state=").append(state).append(", pinCode=").append(pinCode)
                .append(", cityName=").append(cityName).append(", organizationLogo=").append(organizationLogo)
                .append(')').toString();
    }
}
