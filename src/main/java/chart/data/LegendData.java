/*
 * A mutable value holding a color, a profile name and a consumption string, with equality over all
 * three fields.
 */
package chart.data;

import kotlin.jvm.internal.Intrinsics;

public final class LegendData {

    public int color;

    public String consumption;

    public String profileName;

    public LegendData(int color, String profileName, String consumption) {
        // consumption must be non-null, while profileName may be null.
        Intrinsics.checkNotNullParameter(consumption, "consumption");
        this.color = color;
        this.profileName = profileName;
        this.consumption = consumption;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LegendData)) {
            return false;
        }
        LegendData legendData = (LegendData) obj;
        if (this.color != legendData.color) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileName, legendData.profileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.consumption, legendData.consumption)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as (color * 31 + nameHash) * 31 + consumptionHash, with a null name counting as
        // 0. Example: color 2 and a null name give 62 * 31 = 1922 plus the consumption hash. The
        // fields are public and mutable, so changing one while the object is in a hash-based
        // collection changes its hash.
        return this.consumption.hashCode() + (this.color * 31 + (this.profileName == null ? 0 : this.profileName.hashCode())) * 31;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("legendData(color=");
        builder.append(this.color);
        builder.append(", profileName=");
        builder.append(this.profileName);
        builder.append(", consumption=");
        builder.append(this.consumption);
        builder.append(')');
        return builder.toString();
    }
}
