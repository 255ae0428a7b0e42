package ca.zenvazo.lib.shared.util;

import java.util.HashSet;
import java.util.Set;

/** Copies that keep callers from changing an object's collections. */
public final class DefensiveUtil {
    private DefensiveUtil() {
    }

    /** A copy of the set, or null for null. */
    public static <T> Set<T> copySet(Set<T> set) {
        return set == null ? null : new HashSet<>(set);
    }
}
