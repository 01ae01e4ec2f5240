/*
 * Returns a random UUID string as the id; prefix serves only as the null-check message.
 */
package api;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class RequestIdGenerator {
   public static String createRequestId(String prefix) {
      String requestId = UUID.randomUUID().toString();
      Intrinsics.checkNotNullExpressionValue(requestId, prefix);
      return requestId;
   }
}
