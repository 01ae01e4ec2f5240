/*
 * Data model for one charging station as Gson reads it from JSON: a Location holds an Address and
 * a list of Evse entries, and each Evse holds a list of Connector entries. Every class has a
 * no-argument constructor that fills in defaults. Gson runs that constructor and then overwrites
 * only the keys present in the JSON, so absent keys end up as empty strings, zero or an empty list
 * rather than null. A few getters let callers walk down the tree from location to Evse to
 * connector. Each class also derives null-safe equality, a 31-multiplier hash and a labelled dump
 * from all of its fields.
 */
package app.charging;

import com.google.gson.annotations.SerializedName;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class StationDetails {
    /**
     * Because the field initializer runs inside the implicit constructor, a StationDetails created
     * that way or by Gson without a location key holds a default Location instead of null.
     */
    @SerializedName("location")
    private Location location = new Location();

    /**
     * Returns the held Location object itself, which is the default one unless Gson replaced it.
     */
    public Location getLocation(){
        return location;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StationDetails)) return false;
        StationDetails that = (StationDetails) other;
        if (!Intrinsics.areEqual((Object) this.location, (Object) that.location)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is just the Location's hash, or 0 when it is null, which matches equals
        // comparing only that field.
        return this.location == null ? 0 : this.location.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // The dump is labelled Details rather than StationDetails.
        sb.append("Details(");
        sb.append("location=").append(this.location);
        sb.append(')');

        return sb.toString();
    }

    /**
     * Location of a station with an address, an Evse count and list, and display strings. Of
     * these, only the Evse list has a getter.
     */
    public static final class Location {
        @SerializedName("address")
        private Address address;
        @SerializedName("evseCount")
        private Integer evseCount;
        @SerializedName("evses")
        private List<Evse> evses;
        @SerializedName("locationCode")
        private String locationCode;
        @SerializedName("locationDisplayText")
        private String locationDisplayText;
        @SerializedName("name")
        private String name;
        @SerializedName("status")
        private String status;
        @SerializedName("type")
        private String type;

        /**
         * Returns the stored list reference. After the no-argument constructor this is the shared
         * empty-list singleton, not a fresh list.
         */
        public List<Evse> getEvses(){
            return evses;
        }

        // Each field gets its default where its mask bit is set and stays null otherwise; the passed values are not used.
        public Location(Address address, Integer evseCount, List<Evse> evses, String locationCode, String locationDisplayText, String name, String status, String type, int mask) {
            // The nested Address is built with mask 255, so its eight strings are all empty rather
            // than null.
            this.address = (mask & 1) != 0 ? new Address(null, null, null, null, null, null, null, null, 255) : null;
            this.evseCount = (mask & 2) != 0 ? Integer.valueOf(0) : null;
            // EmptyList.INSTANCE is Kotlin's shared empty-list singleton, so every defaulted
            // Location holds the same object. Gson assigns a new list when the evses key is
            // present; it does not add to this one.
            this.evses = (mask & 4) != 0 ? EmptyList.INSTANCE : null;
            // Bits 0x08 to 0x80 map one-to-one onto the remaining string fields in declaration
            // order. For example, mask 0x05 defaults only address and evses and leaves the other
            // six fields null.
            this.locationCode = (mask & 8) != 0 ? "" : null;
            this.locationDisplayText = (mask & 0x10) != 0 ? "" : null;
            this.name = (mask & 0x20) != 0 ? "" : null;
            this.status = (mask & 0x40) != 0 ? "" : null;
            this.type = (mask & 0x80) != 0 ? "" : null;
        }

        public Location() {
            // 255 is 0xFF, with all eight bits set, so every field gets its default: an Address of
            // empty strings, evseCount 0, the empty list and empty strings. The null arguments are
            // ignored by that constructor.
            this((Address) null, (Integer) null, (List) null, (String) null, (String) null, (String) null, (String) null, (String) null, 255);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Location)) return false;
            Location that = (Location) other;
            // Compares all eight fields null-safely in declaration order and returns at the first
            // mismatch.
            if (!Intrinsics.areEqual((Object) this.address, (Object) that.address)) return false;
            if (!Intrinsics.areEqual((Object) this.evseCount, (Object) that.evseCount)) return false;
            if (!Intrinsics.areEqual((Object) this.evses, (Object) that.evses)) return false;
            if (!Intrinsics.areEqual(this.locationCode, that.locationCode)) return false;
            if (!Intrinsics.areEqual(this.locationDisplayText, that.locationDisplayText))
                return false;
            if (!Intrinsics.areEqual(this.name, that.name)) return false;
            if (!Intrinsics.areEqual(this.status, that.status)) return false;
            if (!Intrinsics.areEqual(this.type, that.type)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier fold over the fields in declaration order, where each null
            // field counts as 0. A Location whose eight fields are all null hashes to 0.
            int result = this.address == null ? 0 : this.address.hashCode();
            result = (result * 31) + (this.evseCount == null ? 0 : this.evseCount.hashCode());
            result = (result * 31) + (this.evses == null ? 0 : this.evses.hashCode());
            result = (result * 31) + (this.locationCode == null ? 0 : this.locationCode.hashCode());
            result = (result * 31) + (this.locationDisplayText == null ? 0 : this.locationDisplayText.hashCode());
            result = (result * 31) + (this.name == null ? 0 : this.name.hashCode());
            result = (result * 31) + (this.status == null ? 0 : this.status.hashCode());
            result = (result * 31) + (this.type == null ? 0 : this.type.hashCode());
            return result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            sb.append("Location(");
            // Nested values print through their own toString, so the address and each list element
            // appear in their Address(...) and Evse(...) forms.
            sb.append("address=").append(this.address);
            sb.append(", evseCount=").append(this.evseCount);
            sb.append(", evses=").append(this.evses);
            sb.append(", locationCode=").append(this.locationCode);
            sb.append(", locationDisplayText=").append(this.locationDisplayText);
            sb.append(", name=").append(this.name);
            sb.append(", status=").append(this.status);
            sb.append(", type=").append(this.type);
            sb.append(')');

            return sb.toString();
        }

        /**
         * Postal address of a location as eight strings with no getters. Each string is tied to
         * one bit of the mask constructor.
         */
        public static final class Address {
            @SerializedName("addressLine1")
            private String addressLine1;
            @SerializedName("addressLine2")
            private String addressLine2;
            @SerializedName("city")
            private String city;
            @SerializedName("country")
            private String country;
            @SerializedName("landmark")
            private String landmark;
            @SerializedName("location")
            private String location;
            @SerializedName("postalCode")
            private String postalCode;
            @SerializedName("state")
            private String state;

            // Each field is "" where its mask bit is set and null otherwise; the passed values are not used.
            public Address(String addressLine1, String addressLine2, String city, String country, String landmark, String location, String postalCode, String state, int mask) {
                // Bit values run from 0x01 for addressLine1 up to 0x80 for state, in declaration
                // order. Mask 0x0C (4 + 8), for instance, gives an empty city and country and
                // leaves the other six null.
                this.addressLine1 = (mask & 1) != 0 ? "" : null;
                this.addressLine2 = (mask & 2) != 0 ? "" : null;
                this.city = (mask & 4) != 0 ? "" : null;
                this.country = (mask & 8) != 0 ? "" : null;
                this.landmark = (mask & 0x10) != 0 ? "" : null;
                this.location = (mask & 0x20) != 0 ? "" : null;
                this.postalCode = (mask & 0x40) != 0 ? "" : null;
                this.state = (mask & 0x80) != 0 ? "" : null;
            }

            public Address() {
                // All eight bits are set, so every field is an empty string; this is the same
                // Address that a defaulted Location holds.
                this(null, null, null, null, null, null, null, null, 255);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Address)) return false;
                Address that = (Address) other;
                // Each field is compared null-safely, so an empty string and null differ: a
                // default Address is not equal to one whose fields are all null.
                if (!Intrinsics.areEqual((Object) this.addressLine1, (Object) that.addressLine1))
                    return false;
                if (!Intrinsics.areEqual((Object) this.addressLine2, (Object) that.addressLine2))
                    return false;
                if (!Intrinsics.areEqual((Object) this.city, (Object) that.city)) return false;
                if (!Intrinsics.areEqual((Object) this.country, (Object) that.country)) return false;
                if (!Intrinsics.areEqual((Object) this.landmark, (Object) that.landmark))
                    return false;
                if (!Intrinsics.areEqual((Object) this.location, (Object) that.location))
                    return false;
                if (!Intrinsics.areEqual((Object) this.postalCode, (Object) that.postalCode))
                    return false;
                if (!Intrinsics.areEqual((Object) this.state, (Object) that.state)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                // Same fold as Location.hashCode over the eight strings, so an Address with every
                // field null hashes to 0.
                int result = this.addressLine1 == null ? 0 : this.addressLine1.hashCode();
                result = (result * 31) + (this.addressLine2 == null ? 0 : this.addressLine2.hashCode());
                result = (result * 31) + (this.city == null ? 0 : this.city.hashCode());
                result = (result * 31) + (this.country == null ? 0 : this.country.hashCode());
                result = (result * 31) + (this.landmark == null ? 0 : this.landmark.hashCode());
                result = (result * 31) + (this.location == null ? 0 : this.location.hashCode());
                result = (result * 31) + (this.postalCode == null ? 0 : this.postalCode.hashCode());
                result = (result * 31) + (this.state == null ? 0 : this.state.hashCode());
                return result;
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();

                sb.append("Address(");
                sb.append("addressLine1=").append(this.addressLine1);
                sb.append(", addressLine2=").append(this.addressLine2);
                sb.append(", city=").append(this.city);
                sb.append(", country=").append(this.country);
                sb.append(", landmark=").append(this.landmark);
                sb.append(", location=").append(this.location);
                sb.append(", postalCode=").append(this.postalCode);
                sb.append(", state=").append(this.state);
                sb.append(')');

                return sb.toString();
            }
        }

        /**
         * One entry of a Location's evses list, holding its connectors and descriptive strings.
         */
        public static final class Evse {
            @SerializedName("connectorCount")
            private Integer connectorCount;
            @SerializedName("connectors")
            private List<Connector> connectors;
            @SerializedName("evseCode")
            private String evseCode;
            @SerializedName("evseDisplayText")
            private String evseDisplayText;
            @SerializedName("status")
            private String status;
            @SerializedName("userAuthentication")
            private String userAuthentication;

            public List<Connector> getConnectors(){
                return connectors;
            }

            /**
             * Returns an empty string rather than null when the JSON has no userAuthentication
             * key, because the constructor sets that default.
             */
            public String getUserAuthentication(){
                return userAuthentication;
            }

            /**
             * Unlike Location and Address there is no mask constructor: this one always sets every
             * field to its default, and Gson keeps those values for absent keys.
             */
            public Evse() {
                this.connectorCount = 0;
                // Same shared Kotlin empty-list singleton as Location uses for evses.
                this.connectors = EmptyList.INSTANCE;
                this.evseCode = "";
                this.evseDisplayText = "";
                this.status = "";
                this.userAuthentication = "";
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Evse)) return false;
                Evse that = (Evse) other;
                if (!Intrinsics.areEqual((Object) this.connectorCount, (Object) that.connectorCount))
                    return false;
                if (!Intrinsics.areEqual((Object) this.connectors, (Object) that.connectors))
                    return false;
                if (!Intrinsics.areEqual(this.evseCode, that.evseCode)) return false;
                if (!Intrinsics.areEqual(this.evseDisplayText, that.evseDisplayText)) return false;
                if (!Intrinsics.areEqual(this.status, that.status)) return false;
                if (!Intrinsics.areEqual(this.userAuthentication, that.userAuthentication))
                    return false;
                return true;
            }

            @Override
            public int hashCode() {
                // Null-safe 31-multiplier fold over the six fields. List.hashCode depends on the
                // list's elements, so any change to a connector changes the Evse's hash.
                int result = this.connectorCount == null ? 0 : this.connectorCount.hashCode();
                result = (result * 31) + (this.connectors == null ? 0 : this.connectors.hashCode());
                result = (result * 31) + (this.evseCode == null ? 0 : this.evseCode.hashCode());
                result = (result * 31) + (this.evseDisplayText == null ? 0 : this.evseDisplayText.hashCode());
                result = (result * 31) + (this.status == null ? 0 : this.status.hashCode());
                result = (result * 31) + (this.userAuthentication == null ? 0 : this.userAuthentication.hashCode());
                return result;
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();

                sb.append("Evse(");
                sb.append("connectorCount=").append(this.connectorCount);
                sb.append(", connectors=").append(this.connectors);
                sb.append(", evseCode=").append(this.evseCode);
                sb.append(", evseDisplayText=").append(this.evseDisplayText);
                sb.append(", status=").append(this.status);
                sb.append(", userAuthentication=").append(this.userAuthentication);
                sb.append(')');

                return sb.toString();
            }

            /**
             * One connector of an Evse. rate and tariffs are typed List<Object>, so Gson fills
             * their elements with its generic maps, lists, strings or numbers rather than a model
             * class.
             */
            public static final class Connector {
                @SerializedName("connectorCode")
                private String connectorCode;
                @SerializedName("maxElectricPower")
                private String maxElectricPower;
                @SerializedName("powerType")
                private String powerType;
                @SerializedName("rate")
                private List<Object> rate;
                @SerializedName("standard")
                private String standard;
                @SerializedName("status")
                private String status;
                @SerializedName("tariffs")
                private List<Object> tariffs;

                /**
                 * Returns an empty string when the powerType key was absent, since the constructor
                 * sets that default; getStandard below behaves the same way.
                 */
                public String getPowerType() {
                    return powerType;
                }

                public String getStandard(){
                    return standard;
                }

                public Connector() {
                    this.connectorCode = "";
                    this.maxElectricPower = "";
                    this.powerType = "";
                    this.rate = EmptyList.INSTANCE;
                    this.standard = "";
                    this.status = "";
                    // tariffs starts as the same list object as rate, the shared empty singleton.
                    // Gson gives each field its own list when the matching key is present.
                    this.tariffs = this.rate;
                }

                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;
                    if (!(other instanceof Connector)) return false;
                    Connector that = (Connector) other;
                    if (!Intrinsics.areEqual(this.connectorCode, that.connectorCode)) return false;
                    if (!Intrinsics.areEqual(this.maxElectricPower, that.maxElectricPower))
                        return false;
                    if (!Intrinsics.areEqual(this.powerType, that.powerType)) return false;
                    // rate and tariffs are compared with List equality, element by element in
                    // order.
                    if (!Intrinsics.areEqual((Object) this.rate, (Object) that.rate)) return false;
                    if (!Intrinsics.areEqual(this.standard, that.standard)) return false;
                    if (!Intrinsics.areEqual(this.status, that.status)) return false;
                    if (!Intrinsics.areEqual((Object) this.tariffs, (Object) that.tariffs))
                        return false;
                    return true;
                }

                @Override
                public int hashCode() {
                    // Null-safe 31-multiplier fold over the seven fields in declaration order.
                    int result = this.connectorCode == null ? 0 : this.connectorCode.hashCode();
                    result = (result * 31) + (this.maxElectricPower == null ? 0 : this.maxElectricPower.hashCode());
                    result = (result * 31) + (this.powerType == null ? 0 : this.powerType.hashCode());
                    result = (result * 31) + (this.rate == null ? 0 : this.rate.hashCode());
                    result = (result * 31) + (this.standard == null ? 0 : this.standard.hashCode());
                    result = (result * 31) + (this.status == null ? 0 : this.status.hashCode());
                    result = (result * 31) + (this.tariffs == null ? 0 : this.tariffs.hashCode());
                    return result;
                }

                @Override
                public String toString() {
                    StringBuilder sb = new StringBuilder();

                    sb.append("Connector(");
                    sb.append("connectorCode=").append(this.connectorCode);
                    sb.append(", maxElectricPower=").append(this.maxElectricPower);
                    sb.append(", powerType=").append(this.powerType);
                    // rate and tariffs print as lists, so a default connector shows both as [].
                    sb.append(", rate=").append(this.rate);
                    sb.append(", standard=").append(this.standard);
                    sb.append(", status=").append(this.status);
                    sb.append(", tariffs=").append(this.tariffs);
                    sb.append(')');

                    return sb.toString();
                }
            }
        }
    }
}
