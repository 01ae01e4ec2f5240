/*
 * Receives the reply that lists scheduled sessions: a status list plus a list of
 * ViewSessionDetails, each holding one session's fields. Gson fills every field by reflection. The
 * outer class has only getters, while the nested class adds one setter, for sessionStatus. Both
 * classes compare and hash field by field, and the outer hash takes in each detail's hash through
 * List.hashCode.
 */
package app.schedule;

import com.google.gson.annotations.SerializedName;
import com.melnoto.evapp.apimodule.entity.StatusEntity;
import app.model.ToStringSupport;
import util.hash.HashCombiner;
import java.util.List;

public final class ViewScheduledSessionResponse {
    @SerializedName("statusList")
    private List<StatusEntity> statusList;
    @SerializedName("sessionDetails")
    private List<ViewSessionDetails> sessionDetails;

    /**
     * Returns the field's own list, so a change made through it, such as setSessionStatus on an
     * element, alters this response's equals and hashCode.
     */
    public final List<ViewSessionDetails> getSessionDetails() {
        return this.sessionDetails;
    }


    public final List<StatusEntity> getStatusList() {
        return this.statusList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ViewScheduledSessionResponse)) {
            return false;
        } else {
            ViewScheduledSessionResponse that = (ViewScheduledSessionResponse) other;
            // Two null fields count as equal. The status lists are compared first, then the
            // session details.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.statusList, that.statusList)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.sessionDetails, that.sessionDetails);
            }
        }
    }


    @Override
    public int hashCode() {
        // statusList must be non-null here, while sessionDetails counts as 0 when null.
        int result = this.statusList.hashCode();
        result = result * 31 + (this.sessionDetails == null ? 0 : this.sessionDetails.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The builder already holds the class name, the status list and the details label when
        // ToStringSupport gets the details list and ')'.
        return ToStringSupport.appendListAndChar(new StringBuilder()
                        .append("ViewScheduledSessionResponse(statusList=").append(statusList).append(", ")
                        .append("sessionDetails="), sessionDetails, ')');
    }

    /**
     * One scheduled session as parsed from the reply. sessionStatus is the only field that can
     * change after parsing.
     */
    public static final class ViewSessionDetails {
        @SerializedName("duration")
        private String duration;
        @SerializedName("evseId")
        private String evseId;
        @SerializedName("connectorType")
        private String connectorType;
        @SerializedName("sourceIdentifier")
        private String sourceIdentifier;
        @SerializedName("profileType")
        private String profileType;
        @SerializedName("repeatDays")
        private List<String> repeatDays;
        @SerializedName("connectorId")
        private String connectorId;
        @SerializedName("sessionStatus")
        private String sessionStatus;
        @SerializedName("repeatType")
        private String repeatType;
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("scheduledSessionId")
        private String scheduledSessionId;

        public final String getConnectorId() {
            return  this.connectorId;
        }


        public final String getConnectorType() {
            return this.connectorType;
        }


        public final String getDuration() {
            return  this.duration;
        }


        public final String getEvseId() {
            return  this.evseId;
        }


        public final String getProfileType() {
            return this.profileType;
        }

        /**
         * Compares all eleven fields in declaration order, treating two nulls as equal and
         * stopping at the first mismatch.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ViewSessionDetails)) {
                return false;
            } else {
                ViewSessionDetails that = (ViewSessionDetails) other;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.duration, that.duration)) {
                    return false;
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.evseId, that.evseId)) {
                    return false;
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.connectorType, that.connectorType)) {
                    return false;
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sourceIdentifier, that.sourceIdentifier)) {
                    return false;
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.profileType, that.profileType)) {
                    return false;
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.repeatDays, that.repeatDays)) {
                    return false;
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.connectorId, that.connectorId)) {
                    return false;
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionStatus, that.sessionStatus)) {
                    return false;
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.repeatType, that.repeatType)) {
                    return false;
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.startTime, that.startTime)) {
                    return false;
                } else  {
                    return kotlin.jvm.internal.Intrinsics.areEqual(this.scheduledSessionId, that.scheduledSessionId);
                }
            }
        }


        public final List<String> getRepeatDays() {
            return this.repeatDays;
        }


        public final String getRepeatType() {
            return this.repeatType;
        }


        public final String getScheduledSessionId() {
            return this.scheduledSessionId;
        }


        @Override
        public int hashCode() {
            // Each step adds a field's hash, with 0 for null, and multiplies by 31, so the same
            // values in a different field order would hash differently. With duration and evseId
            // both null, the value is 0 after two steps.
            int result = (this.duration == null ? 0 : this.duration.hashCode()) * 31;
            result = (result + (this.evseId == null ? 0 : this.evseId.hashCode())) * 31;
            result = (result + (this.connectorType == null ? 0 : this.connectorType.hashCode())) * 31;
            result = (result + (this.sourceIdentifier == null ? 0 : this.sourceIdentifier.hashCode())) * 31;
            result = (result + (this.profileType == null ? 0 : this.profileType.hashCode())) * 31;
            // Folds the list's hash into the running value.
            result = HashCombiner.combineHash(this.repeatDays, result, 31);
            result = (result + (this.connectorId == null ? 0 : this.connectorId.hashCode())) * 31;
            result = (result + (this.sessionStatus == null ? 0 : this.sessionStatus.hashCode())) * 31;
            result = (result + (this.repeatType == null ? 0 : this.repeatType.hashCode())) * 31;
            result = (result + (this.startTime == null ? 0 : this.startTime.hashCode())) * 31;
            // scheduledSessionId is added last, without a multiply.
            return result + (this.scheduledSessionId == null ? 0 : this.scheduledSessionId.hashCode());
        }


        public final String getSessionStatus() {
            return this.sessionStatus;
        }


        public final String getSourceIdentifier() {
            return this.sourceIdentifier;
        }


        public final String getStartTime() {
            return this.startTime;
        }


        /**
         * This is the only mutator. Because sessionStatus is part of equals and hashCode, changing
         * it on an element already held in a hash-based collection leaves that element under its
         * old hash.
         */
        public final void setSessionStatus(String sessionStatus) {
            this.sessionStatus = sessionStatus;
        }


        /**
         * The labels equal the JSON keys here, because each field name matches its SerializedName.
         */
        @Override
        public String toString() {
            return "ViewSessionDetails("
                    + "duration=" + this.duration + ", "
                    + "evseId=" + this.evseId + ", "
                    + "connectorType=" + this.connectorType + ", "
                    + "sourceIdentifier=" + this.sourceIdentifier + ", "
                    + "profileType=" + this.profileType + ", "
                    + "repeatDays=" + this.repeatDays + ", "
                    + "connectorId=" + this.connectorId + ", "
                    + "sessionStatus=" + this.sessionStatus + ", "
                    + "repeatType=" + this.repeatType + ", "
                    + "startTime=" + this.startTime + ", "
                    + "scheduledSessionId=" + this.scheduledSessionId + ')';
        }
    }
}
