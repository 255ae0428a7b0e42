/*
 * Key-set view over a zzgun map. Containment delegates to zzr, size reads the map's e field,
 * iteration uses MapKeyIterator, and array copying walks the map's d values as zzgub collections.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgub;
import com.google.android.gms.internal.ads.zzguf;
import com.google.android.gms.internal.ads.zzgun;
import com.google.android.gms.internal.ads.zzgwt;

import java.util.Iterator;

public final class MapKeySet extends zzgub {
    public final transient zzgun backingMap;

    public MapKeySet(zzgun backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backingMap.zzr(obj);
    }

    @Override
    public final int f(Object[] array, int offset) {
        // Each collection writes from the running offset and returns the next one, which the
        // following collection then uses; the last offset is returned.
        Iterator it = ((zzguf) this.backingMap.d.values()).listIterator(0);
        while (it.hasNext()) {
            offset = ((zzgub) it.next()).f(array, offset);
        }
        return offset;
    }

    @Override
    public final Iterator iterator() {
        return new MapKeyIterator(this.backingMap);
    }

    @Override
    public final int size() {
        return this.backingMap.e;
    }

    @Override
    public final zzgwt zza_3() {
        return new MapKeyIterator(this.backingMap);
    }
}
