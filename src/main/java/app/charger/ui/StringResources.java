/*
 * Loads a string resource from a ChargeEstimationFragment. It null-checks str using str2 as the
 * exception text, then checks the result using str3.
 */
package app.charger.ui;

import kotlin.jvm.internal.Intrinsics;

public final class StringResources {

    public static String getStringResource(String str, String str2, ChargeEstimationFragment chargeEstimationFragment, int i, String str3) {
        Intrinsics.checkNotNullExpressionValue(str, str2);
        String string = chargeEstimationFragment.getString(i);
        Intrinsics.checkNotNullExpressionValue(string, str3);
        return string;
    }
}
