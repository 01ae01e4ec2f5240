/*
 * Declares two public static final int arrays that hold three and two fixed raw values.
 */
package attrs;

public final class AttrIds {
    public static final int[] attrIds = {2130969128, 2130969148, 2130969235};
    public static final int[] themeAttrs = {2130969199, 2130969200};
}
