/*
 * Appends a list's string form and a closing character, returning builder contents.
 */
package app.model;

import java.util.List;

public final class ToStringSupport {
	public static String appendListAndChar(StringBuilder builder, List list, char delimiter) {

		builder.append((Object)list);
		builder.append(delimiter);
		return builder.toString();
	}
}
