package app.dispatch;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Compares a string with an expected text after a null check of the value.
 */
public final class TextMatch {

    private TextMatch() {
    }

    /**
     * Throws, naming the expression, when value is null; otherwise tells whether expected equals
     * value (case ignored only when ignoreCase is set). The mask is the Kotlin default-argument
     * mask of the call it comes from and does not change the result.
     */
    public static boolean matches(String expected, String expression, String value, boolean ignoreCase, int mask) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return StringsKt.equals(expected, value, ignoreCase);
    }
}
