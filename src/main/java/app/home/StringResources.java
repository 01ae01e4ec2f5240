package app.home;

import kotlin.jvm.internal.Intrinsics;


public final class StringResources {

    // Resolves a string resource and runs the null checks on it and on the given value.
    public static String getRequiredString(ChargingStationsFragment fragment, int resId, String expression, String value, String parameterName, String extra) {
        // The resource is looked up before value is checked, and only the resolved string is
        // returned.
        String string = fragment.getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, expression);
        Intrinsics.checkNotNullParameter(value, parameterName);
        return string;
    }
}
