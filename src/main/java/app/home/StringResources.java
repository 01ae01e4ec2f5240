package app.home;

import q.d_2;

public final class StringResources {

    // Resolves a string resource and runs the null checks on it and on the given value.
    public static String getRequiredString(ChargingStationsFragment fragment, int resId, String expression, String value, String parameterName, String extra) {
        // The resource is looked up before value is checked, and only the resolved string is
        // returned.
        String string = fragment.getString(resId);
        d_2.i(string, expression);
        d_2.j(value, parameterName);
        return string;
    }
}
