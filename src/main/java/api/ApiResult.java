/*
 * Models each non-success API outcome as one of five subclasses, which callbacks receive through
 * onError. The subclasses that carry values define equals, hashCode and toString from those
 * values. NoConnectivityError carries nothing and is used as a single shared instance.
 */
package api;

import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ApiResult {
   /**
    * The marker parameter is ignored; every subclass passes null.
    */
   public ApiResult(DefaultConstructorMarker marker) {
   }

   /**
    * Has no equals override, so comparisons against INSTANCE rely on identity; ApiResponseHandler
    * passes INSTANCE.
    */
   public static final class NoConnectivityError extends ApiResult {
      public static final ApiResult.NoConnectivityError INSTANCE = new ApiResult.NoConnectivityError();

      public NoConnectivityError() {
         super((DefaultConstructorMarker)null);
      }
   }

   /**
    * The type must be non-null, and the constructor enforces this; an absent message becomes "".
    */
   public static final class ApiError extends ApiResult {
      /**
       * errorCode and errorMessage below alias errorType and errorMsg, and equals, hashCode and
       * toString use only these two.
       */
      public final String errorType;
      public final String errorMsg;
      /** The same code and message under the names some screens use. */
      public final String errorCode;
      public final String errorMessage;

      public ApiError(String errorType, String errorMsg) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(errorType, "errorType");
         this.errorType = errorType;
         // A null message is stored as "", so errorMsg and errorMessage are never null.
         this.errorMsg = errorMsg != null ? errorMsg : "";
         this.errorCode = errorType;
         this.errorMessage = this.errorMsg;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ApiError)) {
            return false;
         } else {
            ApiError that = (ApiError)other;
            if (!Intrinsics.areEqual(this.errorType, that.errorType)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.errorMsg, that.errorMsg);
            }
         }
      }

      /**
       * Neither field can be null here, so both hashes are taken directly. Example: errorType "A"
       * (hash 65) and errorMsg "" (hash 0) give 65 * 31 + 0 = 2015.
       */
      public int hashCode() {
         int result = this.errorType.hashCode() * 31;
         return this.errorMsg.hashCode() + result;
      }

      public String toString() {
         String type = this.errorType;
         String msg = this.errorMsg;
         return "ApiErrors(errorType=" + type + ", errorMsg=" + msg + ')';
      }
   }

   /**
    * Unlike ApiError, the type here may be null, while message and status are both required
    * non-null.
    */
   public static final class ApiPaytmTransactionError extends ApiResult {
      public final String errorType;
      public final String errorMsg;
      public final String errorStatus;

      public ApiPaytmTransactionError(String errorType, String errorMsg, String errorStatus) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
         Intrinsics.checkNotNullParameter(errorStatus, "errorStatus");
         this.errorType = errorType;
         this.errorMsg = errorMsg;
         this.errorStatus = errorStatus;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ApiPaytmTransactionError)) {
            return false;
         } else {
            ApiPaytmTransactionError that = (ApiPaytmTransactionError)other;
            if (!Intrinsics.areEqual(this.errorType, that.errorType)) {
               return false;
            } else if (!Intrinsics.areEqual(this.errorMsg, that.errorMsg)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.errorStatus, that.errorStatus);
            }
         }
      }

      public int hashCode() {
         // A null errorType contributes 0. Example: type null, message "" and status "" give ((0 *
         // 31 + 0) * 31) + 0 = 0.
         int result = (this.errorType == null ? 0 : this.errorType.hashCode()) * 31;
         result = (this.errorMsg.hashCode() + result) * 31;
         return this.errorStatus.hashCode() + result;
      }

      public String toString() {
         String type = this.errorType;
         String msg = this.errorMsg;
         String status = this.errorStatus;
         return "ApiPaytmTransactionErrors(errorType=" + type + ", errorMsg=" + msg + ", errorStatus=" + status + ')';
      }
   }

   /**
    * Carries the full status list rather than a single code and message.
    */
   public static final class ApiErrorList extends ApiResult {
      public final ArrayList<StatusEntity> statusList;

      public ApiErrorList(ArrayList<StatusEntity> statusList) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(statusList, "statusList");
         // Keeps the caller's list object itself, so later changes to that list show up here and
         // in equals and hashCode.
         this.statusList = statusList;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ApiErrorList)) {
            return false;
         } else {
            ApiErrorList that = (ApiErrorList)other;
            // Compares list contents element by element through ArrayList.equals, which in turn
            // relies on StatusEntity.equals.
            return Intrinsics.areEqual(this.statusList, that.statusList);
         }
      }

      public int hashCode() {
         return this.statusList.hashCode();
      }

      public String toString() {
         return "ApiErrorList(statusList=" + this.statusList + ')';
      }
   }

   /**
    * throwable may be null; ApiResponseHandler passes either a new RuntimeException or the failure
    * it received.
    */
   public static final class UnexpectedError extends ApiResult {
      public final Throwable throwable;

      public UnexpectedError(Throwable throwable) {
         super((DefaultConstructorMarker)null);
         this.throwable = throwable;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof UnexpectedError)) {
            return false;
         } else {
            UnexpectedError that = (UnexpectedError)other;
            // Delegates to the throwable's equals. For a plain RuntimeException that is identity,
            // so two results each built with new RuntimeException() are not equal.
            return Intrinsics.areEqual(this.throwable, that.throwable);
         }
      }

      public int hashCode() {
         // A null throwable hashes to 0, matching the null-tolerant equals above.
         return this.throwable == null ? 0 : this.throwable.hashCode();
      }

      public String toString() {
         return "UnExpectedErrors(throwable=" + this.throwable + ')';
      }
   }
}
