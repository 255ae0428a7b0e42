/*
 * Keeps the most recent trace events in a fixed array that is overwritten in a circle. An
 * AtomicInteger counts every event ever appended, and masking that count with capacity minus one
 * picks the slot. The multi-argument appends reserve their slots with one atomic add, so each
 * event group lands in consecutive slots. toString walks the array once from the oldest slot and
 * numbers entries from the total written count.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.atomicfu.TraceBase;
import kotlinx.atomicfu.TraceFormat;

public final class TraceRingBuffer extends TraceBase {
    public final Object[] buffer;
    public final int capacity;
    public final TraceFormat format;
    public final int mask;
    /**
     * Total number of events ever appended; it grows without reset and only its low bits select a
     * slot.
     */
    public final AtomicInteger writeIndex;

    public TraceRingBuffer(int size, TraceFormat traceFormat) {
        super();
        // getClass on a null format throws NullPointerException, rejecting null.
        traceFormat.getClass();
        this.format = traceFormat;
        if (size < 1) {
            AssertionLogger.fail("Failed requirement.");
            throw null;
        }
        // Capacity is rounded up to a power of two so indices can wrap with a mask
        int highestOneBit = Integer.highestOneBit((size << 1) - 1);
        // Rounds size up to a power of two: size 5 gives highestOneBit(9) = 8, size 8 gives
        // highestOneBit(15) = 8, size 1 gives 1.
        this.capacity = highestOneBit;
        this.mask = highestOneBit - 1;
        this.buffer = new Object[this.capacity];
        this.writeIndex = new AtomicInteger(0);
    }

    @Override // kotlinx.atomicfu.TraceBase
    public void append(Object event) {
        event.getClass();
        // getAndIncrement gives concurrent callers distinct counter values; once the buffer is
        // full, each new event replaces the oldest.
        this.buffer[this.mask & this.writeIndex.getAndIncrement()] = event;
    }

    @Override // kotlinx.atomicfu.TraceBase
    public String toString() {
        StringBuilder text = new StringBuilder();
        int written = this.writeIndex.get();
        int start = this.mask & written;
        // Numbers the oldest surviving entry: with capacity 8 and 11 events written, start is slot
        // 3 and numbering begins at 3.
        int entryNumber = written > this.capacity ? written - this.capacity : 0;
        int slot = start;
        int printed = 0;
        do {
            Object event = this.buffer[slot];
            // Slots never written are still null before the first wrap, so they are skipped
            // without consuming an entry number.
            if (event != null) {
                if (printed > 0) {
                    text.append('\n');
                }
                text.append(this.format.format(entryNumber, event));
                entryNumber++;
                printed++;
            }
            slot++;
            // Masking wraps the slot back to 0 after the last one, so the loop visits each slot
            // exactly once and stops at start.
            slot &= this.mask;
        } while (slot != start);
        return text.toString();
    }

    @Override // kotlinx.atomicfu.TraceBase
    public void append(Object event1, Object event2) {
        event1.getClass();
        event2.getClass();
        // One getAndAdd reserves both indices, so another thread's events cannot fall between this
        // pair.
        int first = this.writeIndex.getAndAdd(2);
        this.buffer[this.mask & first] = event1;
        this.buffer[(first + 1) & this.mask] = event2;
    }

    @Override // kotlinx.atomicfu.TraceBase
    public void append(Object event1, Object event2, Object event3) {
        event1.getClass();
        event2.getClass();
        event3.getClass();
        int first = this.writeIndex.getAndAdd(3);
        this.buffer[this.mask & first] = event1;
        this.buffer[(first + 1) & this.mask] = event2;
        this.buffer[(first + 2) & this.mask] = event3;
    }

    @Override // kotlinx.atomicfu.TraceBase
    public void append(Object event1, Object event2, Object event3, Object event4) {
        event1.getClass();
        event2.getClass();
        event3.getClass();
        event4.getClass();
        int first = this.writeIndex.getAndAdd(4);
        this.buffer[this.mask & first] = event1;
        this.buffer[(first + 1) & this.mask] = event2;
        this.buffer[(first + 2) & this.mask] = event3;
        this.buffer[(first + 3) & this.mask] = event4;
    }
}
