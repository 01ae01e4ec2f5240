/*
 * Bundles two slots and a bound into one value compared field by field. A null in any field counts
 * as equal only to another null.
 */
package app.pairing;

import slots.Bound;
import slots.Slot;

public final class SlotLimitPair {
	public final Slot first;
	public final Slot second;
	public final Bound third;

	/**
	 * The overlap argument is not stored; only the two slots and the bound become fields.
	 */
	public SlotLimitPair(Slot session1, Slot session2, Bound subject, boolean overlap) {
		this.first = session1;
		this.second = session2;
		this.third = subject;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof SlotLimitPair)) return false;
		SlotLimitPair p = (SlotLimitPair) object;
		return (equalsNullSafe(first, p.first)
			&& equalsNullSafe(second, p.second)
			&& equalsNullSafe(third, p.third));
	}

	public static boolean equalsNullSafe(Object o1, Object o2) {
		return o1 == null ? o2 == null : o1.equals(o2);
	}

	@Override
	public int hashCode() {
		// XOR of the three hashes gives swapped first and second slots the same hash, but equals
		// still tells them apart by position.
		return hashCodeNullSafe(first) ^ hashCodeNullSafe(second) ^ hashCodeNullSafe(third);
	}

	public static int hashCodeNullSafe(Object s) {
		return s == null ? 0 : s.hashCode();
	}

	@Override
	public String toString() {
		// Prints the bound's value field, or the text null when there is no bound.
		return "[ " + first + " , " + second + " : " + (third == null ? "null" : third.value) + " ]";
	}
}
