/*
 * Holds an android Uri's components as plain strings so the value can go through Java
 * serialization, and rebuilds a Uri from them on demand. The constructor copies six components,
 * while toUri uses only the scheme, the scheme-specific part and the fragment. equals, hashCode
 * and toString cover all six fields, and each field may be null.
 */
package com.dralanor.coffeeshop.util;

import android.net.Uri;

import java.io.Serializable;

public class SerializableUri implements Serializable {
    public String schemeSpecificPart;
    public String scheme;
    public String fragment;
    public String path;
    public String authority;
    public String host;

    public SerializableUri(Uri uri) {
        // The scheme-specific part is stored in encoded form, so toUri can pass it back to
        // Uri.parse without escaping it again.
        schemeSpecificPart = uri.getEncodedSchemeSpecificPart();
        scheme = uri.getScheme();
        // The fragment, by contrast, is stored decoded, and toUri re-encodes it with Uri.encode.
        fragment = uri.getFragment();
        path = uri.getPath();
        authority = uri.getAuthority();
        host = uri.getHost();
    }

    /**
     * Rebuilds from the stored scheme, scheme-specific part and fragment. path, authority and
     * host are contained in the scheme-specific part, so they are not used separately.
     */
    public Uri toUri() {
        return Uri.parse((scheme != null ? scheme + ":" : "")
                + (schemeSpecificPart != null ? schemeSpecificPart : "")
                + (fragment != null ? "#" + Uri.encode(fragment) : ""));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SerializableUri that = (SerializableUri) o;

        if (authority != null ? !authority.equals(that.authority) : that.authority != null)
            return false;
        if (fragment != null ? !fragment.equals(that.fragment) : that.fragment != null)
            return false;
        if (host != null ? !host.equals(that.host) : that.host != null) return false;
        if (path != null ? !path.equals(that.path) : that.path != null) return false;
        if (scheme != null ? !scheme.equals(that.scheme) : that.scheme != null) return false;
        if (schemeSpecificPart != null ? !schemeSpecificPart.equals(that.schemeSpecificPart) : that.schemeSpecificPart != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier pattern over the same six fields as equals, with null counting as
        // 0, which keeps equal objects at equal hash codes.
        int result = scheme != null ? scheme.hashCode() : 0;
        result = 31 * result + (schemeSpecificPart != null ? schemeSpecificPart.hashCode() : 0);
        result = 31 * result + (fragment != null ? fragment.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (authority != null ? authority.hashCode() : 0);
        result = 31 * result + (host != null ? host.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SerializableUri{" +
                "scheme='" + scheme + '\'' +
                ", schemeSpecificPart='" + schemeSpecificPart + '\'' +
                ", fragment='" + fragment + '\'' +
                ", path='" + path + '\'' +
                ", authority='" + authority + '\'' +
                ", host='" + host + '\'' +
                '}';
    }
}
