/*
 * Holds a response body along with its headers, both as a list and as a name-to-value map. The
 * five-argument constructor builds the map from the list. The six-argument one stores both as
 * given, wrapping the list read-only.
 */
package volley.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NetworkResponse {
    public final List<Header> allHeaders;
    public final byte[] data;
    public final Map<String, String> headers;
    public final boolean notModified;

    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, List<Header> allHeaders) {
        this(statusCode, data, toHeaderMap(allHeaders), allHeaders, notModified, networkTimeMs);
    }

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, List<Header> allHeaders, boolean notModified, long networkTimeMs) {
        this.data = data;
        this.headers = headers;
        // unmodifiableList is a read-only view, so later changes to the caller's list still show
        // through it.
        this.allHeaders = allHeaders == null ? null : Collections.unmodifiableList(allHeaders);
        this.notModified = notModified;
    }

    // Case-insensitive name-to-value map; null when no header list is given.
    private static Map<String, String> toHeaderMap(List<Header> allHeaders) {
        if (allHeaders == null) {
            return null;
        }
        if (allHeaders.isEmpty()) {
            return Collections.emptyMap();
        }
        // A later header with the same name, ignoring case, overwrites an earlier one. Example:
        // "Set-Cookie: a" then "set-cookie: b" leaves "b" in the map, while allHeaders keeps both.
        TreeMap treeMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        for (Header header : allHeaders) {
            treeMap.put(header.name, header.value);
        }
        return treeMap;
    }
}
