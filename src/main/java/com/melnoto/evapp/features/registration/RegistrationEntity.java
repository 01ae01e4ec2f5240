/*
 * Carries the registration form values; Gson writes the nine annotated fields under their JSON
 * keys, while confirmPassword is transient and so left out of JSON. All fields are final, so an
 * instance is fixed once built, and confirmPassword still takes part in equals, hashCode and
 * toString.
 */
package com.melnoto.evapp.features.registration;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class RegistrationEntity {
    /**
     * Several JSON keys differ from the field names, e.g. mobileNumber is sent as "mobilenumber"
     * and gstin as "gstinNumber".
     */
    @SerializedName("name")
    private final String name;
    @SerializedName("mobilenumber")
    private final String mobileNumber;
    @SerializedName("userid")
    private final String userId;
    @SerializedName("email")
    private final String email;
    @SerializedName("password")
    private final String password;
    @SerializedName("gstinNumber")
    private final String gstin;
    @SerializedName("stateName")
    private final String stateName;
    @SerializedName("pinCode")
    private final String pinCode;
    @SerializedName("cityName")
    private final String cityName;
    /**
     * Public and without a getter; it exists only in memory, since transient fields are skipped by
     * Gson.
     */
    public final transient String confirmPassword;

    public RegistrationEntity(String name, String mobileNumber, String userId, String email, String password,
            String confirmPassword, String gstin, String stateName, String pinCode, String cityName) {
        this.name = name;
        this.mobileNumber = mobileNumber;
        this.userId = userId;
        this.email = email;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.gstin = gstin;
        this.stateName = stateName;
        this.pinCode = pinCode;
        this.cityName = cityName;
    }

    public final String getName() {
        return name;
    }

    public final String getMobileNumber() {
        return mobileNumber;
    }

    public final String getEmail() {
        return email;
    }

    public final String getGstin() {
        return gstin;
    }

    /**
     * Returns stateName, which goes out under the JSON key "stateName" despite this getter's name.
     */
    public final String getState() {
        return stateName;
    }

    public final String getPinCode() {
        return pinCode;
    }

    public final String getCityName() {
        return cityName;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getPassword() {
        return password;
    }

    /**
     * Because confirmPassword is compared, two entities that serialize to identical JSON can still
     * be unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RegistrationEntity)) {
            return false;
        }
        RegistrationEntity entity = (RegistrationEntity) o;
        return Objects.equals(name, entity.name)
                && Objects.equals(mobileNumber, entity.mobileNumber)
                && Objects.equals(userId, entity.userId)
                && Objects.equals(email, entity.email)
                && Objects.equals(password, entity.password)
                && Objects.equals(confirmPassword, entity.confirmPassword)
                && Objects.equals(gstin, entity.gstin)
                && Objects.equals(stateName, entity.stateName)
                && Objects.equals(pinCode, entity.pinCode)
                && Objects.equals(cityName, entity.cityName);
    }

    @Override
    public int hashCode() {
        // Every field is dereferenced directly, so any null field, optional ones such as gstin
        // included, throws NullPointerException, unlike equals, which tolerates nulls; each step
        // multiplies by 31 and adds the next hash.
        int result = name.hashCode();
        result = result * 31 + mobileNumber.hashCode();
        result = result * 31 + userId.hashCode();
        result = result * 31 + email.hashCode();
        result = result * 31 + password.hashCode();
        result = result * 31 + confirmPassword.hashCode();
        result = result * 31 + gstin.hashCode();
        result = result * 31 + stateName.hashCode();
        result = result * 31 + pinCode.hashCode();
        return result * 31 + cityName.hashCode();
    }

    @Override
    public String toString() {
        // Labels stateName as "state" and includes both password values in plain text.
        return new StringBuilder("RegistrationEntity(name=").append(name)
                .append(", mobileNumber=").append(mobileNumber).append(", userId=").append(userId)
                .append(", email=").append(email).append(", password=").append(password)
                .append(", confirmPassword=").append(confirmPassword).append(", gstin=").append(gstin)
                .append(", state=").append(stateName).append(", pinCode=").append(pinCode)
                .append(", cityName=").append(cityName).append(')').toString();
    }
}
