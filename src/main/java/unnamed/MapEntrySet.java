/*
 * Set view that pairs a zzgui map with a zzguf list of its entries. Membership and size go through
 * the map, while iteration and array copying go through the entries list.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguf;
import com.google.android.gms.internal.ads.zzgui;
import com.google.android.gms.internal.ads.zzgup;
import com.google.android.gms.internal.ads.zzgwt;

import java.util.Iterator;

public final class MapEntrySet extends zzgup {
    public final transient zzgui map;
    public final transient zzguf entries;

    public MapEntrySet(zzgui map, zzguf entries) {
        this.map = map;
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object obj) {
        // The argument itself is the lookup key; it counts as contained only when map.get returns
        // non-null for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final boolean d() {
        return true;
    }

    @Override
    public final int f(Object[] array, int offset) {
        return this.entries.f(array, offset);
    }

    @Override
    public final Iterator iterator() {
        // Iteration starts at index 0 of the entries list, the same as zza_3.
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final zzgwt zza_3() {
        return this.entries.listIterator(0);
    }

    @Override
    public final zzguf zze() {
        return this.entries;
    }
}
