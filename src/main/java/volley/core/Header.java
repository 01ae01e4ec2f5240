/*
 * An immutable name and value pair for an HTTP header, with equality on both strings.
 */
package volley.core;

import android.text.TextUtils;

public final class Header {
    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes exactly means an instance of any other class is never equal.
        if (obj == null || Header.class != obj.getClass()) {
            return false;
        }
        Header header = (Header) obj;
        // TextUtils.equals treats two nulls as equal. The name comparison is case-sensitive, so
        // "Accept" and "accept" differ here, unlike the case-insensitive map in NetworkResponse.
        if (!TextUtils.equals(this.name, header.name) || !TextUtils.equals(this.value, header.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (this.name.hashCode() * 31) + this.value.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Header[name=");
        builder.append(this.name);
        builder.append(",value=");
        builder.append(this.value);
        builder.append("]");
        return builder.toString();
    }
}
