/*
 * Wraps one position of a CompactMap as a Map entry that remembers its key and a cached index into
 * the owner. Reads and writes go straight to the owner's delegate map when delegateOrNull returns
 * one. Otherwise they first call refreshIndex, so a stale index from earlier inserts or removals
 * is looked up again by key.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class CompactMapEntry extends BaseMapEntry
{
    public final CompactMap owner;
    public final Object key;
    /**
     * Mutable cache of the key's position in owner; -1 means the key was not found at the last
     * lookup.
     */
    public int index;

    public CompactMapEntry(final CompactMap owner, final int index) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.key = owner.keyAt(index);
        this.index = index;
    }
    
    // Re-resolves the cached index if the owner map has been modified since it was taken
    public final void refreshIndex() {
        // The index is kept only while it is in range and owner.keyAt still returns an equal key;
        // otherwise indexOfKey searches by key again.
        if (this.index == -1 || this.index >= this.owner.size() || !Objects.equals(this.key, this.owner.keyAt(this.index))) {
            this.index = this.owner.indexOfKey(this.key);
        }
    }
    
    @Override
    public final Object getKey() {
        return this.key;
    }
    
    @Override
    public final Object getValue() {
        final CompactMap owner = this.owner;
        final Map delegate = owner.delegateOrNull();
        if (delegate != null) {
            return delegate.get(this.key);
        }
        this.refreshIndex();
        final int index = this.index;
        if (index == -1) {
            return null;
        }
        return owner.valueAt(index);
    }
    
    @Override
    public final Object setValue(final Object value) {
        final CompactMap owner = this.owner;
        final Map delegate = owner.delegateOrNull();
        if (delegate != null) {
            return delegate.put(this.key, value);
        }
        this.refreshIndex();
        final int index = this.index;
        // The key is gone from the owner, so setValue adds it back through put and reports no
        // previous value.
        if (index == -1) {
            owner.put(this.key, value);
            return null;
        }
        final Object oldValue = owner.valueAt(index);
        owner.setValueAt(this.index, value);
        return oldValue;
    }
}
