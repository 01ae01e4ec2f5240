/*
 * Groups a list of slot-limit pairs with a count and an enabled flag. Equality and hashing use
 * only the pair list and the flag.
 */
package app.pairing;

import java.util.ArrayList;
import java.util.List;

public final class ItemSet {
	public final List<SlotLimitPair> items;
	public final int count;
	public final boolean enabled;

	public ItemSet(List<SlotLimitPair> items, int utility, boolean isNoCost) {
		// The list is copied, so later changes to the caller's list do not reach this set.
		this.items = new ArrayList<>(items);
		this.count = utility;
		this.enabled = isNoCost;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ItemSet)) return false;
		ItemSet s = (ItemSet) object;
		// count is left out, so two sets that differ only in count are equal, and hashCode follows
		// the same rule.
		return items.equals(s.items) && enabled == s.enabled;
	}

	@Override
	public int hashCode() {
		return items.hashCode() ^ Boolean.valueOf(enabled).hashCode();
	}

	@Override
	public String toString() {
		return "{ " + items + " }";
	}
}
