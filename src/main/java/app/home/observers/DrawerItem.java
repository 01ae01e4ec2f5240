/*
 * Immutable value for one drawer row: an icon resource id, a menu label and a badge count.
 * Equality, hash code and string form are all built from these three fields.
 */
package app.home.observers;

import java.util.Objects;

public final class DrawerItem {
    public final int icon;
    public final String menuName;
    public final int badgeCount;

    public DrawerItem(int icon, String menuName, int badgeCount) {
        this.icon = icon;
        this.menuName = menuName;
        this.badgeCount = badgeCount;
    }

    // badgeCount defaults to 0 when not provided
    public DrawerItem(int icon, String menuName) {
        this(icon, menuName, 0);
    }

    /**
     * Kotlin default-arguments form: bit 4 of defaultsMask set means badgeCount was not given and
     * is 0.
     */
    public DrawerItem(int icon, String menuName, int badgeCount, int defaultsMask) {
        // With the 4 bit set in the mask, e.g. a mask of 4 or 5, the passed badgeCount is ignored
        // and 0 is used; masks such as 0 or 1 keep it.
        this(icon, menuName, (defaultsMask & 4) != 0 ? 0 : badgeCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DrawerItem)) {
            return false;
        }
        DrawerItem other = (DrawerItem) o;
        if (icon != other.icon) {
            return false;
        }
        if (!Objects.equals(menuName, other.menuName)) {
            return false;
        }
        return badgeCount == other.badgeCount;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, e.g. icon 2, name hash 5 and badge 1 give
        // (2*31+5)*31+1 = 2078; menuName must be non-null here.
        return (icon * 31 + menuName.hashCode()) * 31 + badgeCount;
    }

    @Override
    public String toString() {
        return "DrawerItem(icon=" + icon + ", menuName=" + menuName + ", badgeCount=" + badgeCount + ')';
    }

}
