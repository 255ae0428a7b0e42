/*
 * Both static helpers share one loop: each entry is copied into a chunk, and the chunk goes to the
 * callback when it reaches 999 entries. The chunk is then cleared and refilled, and any remainder
 * is flushed once the loop ends. The sparse-array version walks by index, while the map version
 * walks the key set and looks each value up.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Passes the entries of large collections to a callback in chunks of at most 999 entries.
 * When {@code chunkBuffer} is false, chunks carry null values and are written back after the callback.
 */
public abstract class ChunkedIteration {

    public static final void forEachSparseChunked(LongSparseArray array, boolean chunkBuffer, Function1 callback) {
        // The initial capacity of 999 equals the flush threshold, so the chunk holds a full batch
        // without growing.
        LongSparseArray chunk = new LongSparseArray<>(999);
        int size = array.size();
        int index = 0;
        int count = 0;
        while (index < size) {
            if (chunkBuffer) {
                chunk.put(array.keyAt(index), array.valueAt(index));
            } else {
                chunk.put(array.keyAt(index), null);
            }
            index++;
            // The count restarts at 0 after each flush. With 2,000 entries the callback sees
            // chunks of 999, 999 and 2.
            if (++count == 999) {
                callback.invoke(chunk);
                if (!chunkBuffer) {
                    // The callback may have filled the null values, so putAll copies whatever the
                    // chunk now holds back onto the same keys in the source.
                    array.putAll(chunk);
                }
                // Clearing comes only after the write-back, so the entries copied back are exactly
                // the ones the callback saw.
                chunk.clear();
                count = 0;
            }
        }
        // This flushes the last partial chunk. An empty source never reaches the callback at all.
        if (count > 0) {
            callback.invoke(chunk);
            if (!chunkBuffer) {
                array.putAll(chunk);
            }
        }
    }

    public static final void forEachMapChunked(Map map, boolean chunkBuffer, Function1 callback) {
        // A LinkedHashMap keeps each chunk in the same order as the source's key iteration.
        Map chunk = new LinkedHashMap<>();
        Iterator iterator = map.keySet().iterator();
        int count = 0;
        while (iterator.hasNext()) {
            Object key = iterator.next();
            if (chunkBuffer) {
                chunk.put(key, map.get(key));
            } else {
                chunk.put(key, null);
            }
            if (++count == 999) {
                callback.invoke(chunk);
                if (!chunkBuffer) {
                    map.putAll(chunk);
                }
                chunk.clear();
                count = 0;
            }
        }
        if (count > 0) {
            callback.invoke(chunk);
            if (!chunkBuffer) {
                map.putAll(chunk);
            }
        }
    }
}
