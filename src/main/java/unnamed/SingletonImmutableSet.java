/*
 * Immutable set of exactly one non-null element. Membership uses equals, size is 1, and hashCode
 * equals the element's own hash, which matches the sum-of-hashes rule for sets; both iterator
 * methods wrap the element in SingleElementIterator.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguf;
import com.google.android.gms.internal.ads.zzgup;
import com.google.android.gms.internal.ads.zzgwt;

import java.util.Iterator;

public final class SingletonImmutableSet extends zzgup {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        // getClass throws NullPointerException for a null element, so every later method can
        // assume the element is non-null.
        element.getClass();
        this.element = element;
    }

    @Override
    public final boolean contains(Object object) {
        return element.equals(object);
    }

    @Override
    public final boolean d() {
        return false;
    }

    /**
     * Copies the element into the array at index and returns the next free slot: an index of 3
     * writes array[3] and returns 4.
     */
    @Override
    public final int f(Object[] array, int index) {
        array[index] = element;
        return index + 1;
    }

    @Override
    public final int hashCode() {
        return element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingleElementIterator(element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String elementString = element.toString();
        int length = String.valueOf(elementString).length();
        return new StringBuilder(length + 2).append("[").append(elementString).append("]").toString();
    }

    @Override
    public final zzgwt zza_3() {
        return new SingleElementIterator(element);
    }

    @Override
    public final zzguf zze() {
        return zzguf.zzj(element);
    }
}
