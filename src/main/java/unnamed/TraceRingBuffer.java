package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.atomicfu.TraceBase;
import kotlinx.atomicfu.TraceFormat;

/**
 * Fixed-size trace log that overwrites its oldest entries once full.
 */
public final class TraceRingBuffer extends TraceBase {
    public final Object[] buffer;
    public final int capacity;
    public final TraceFormat format;
    public final int mask;
    public final AtomicInteger writeIndex;

    public TraceRingBuffer(int i, TraceFormat traceFormat) {
        super();
        traceFormat.getClass();
        this.format = traceFormat;
        // Capacity must be at least 1.
        if (i < 1) {
            AssertionLogger.fail("Failed requirement.");
            throw null;
        }
        // Capacity is rounded up to a power of two so indices can wrap with a mask
        int highestOneBit = Integer.highestOneBit((i << 1) - 1);
        // Example: 5 gives (5<<1)-1 = 9, rounded to 8; 8 gives 15, also rounded to 8.
        this.capacity = highestOneBit;
        this.mask = highestOneBit - 1;
        this.buffer = new Object[this.capacity];
        this.writeIndex = new AtomicInteger(0);
    }

    @Override // kotlinx.atomicfu.TraceBase
    public void append(Object obj) {
        obj.getClass();
        // The atomic increment gives each writer its own slot. Entries older than capacity are
        // overwritten.
        this.buffer[this.mask & this.writeIndex.getAndIncrement()] = obj;
    }

    @Override // kotlinx.atomicfu.TraceBase
    public String toString() {
        StringBuilder append = new StringBuilder();
        int i = this.writeIndex.get();
        // The next write slot holds the oldest entry, so one full lap from it prints entries
        // oldest first.
        int i2 = this.mask & i;
        // Numbering skips overwritten entries: after 10 writes into 8 slots, output starts at
        // entry 2.
        int i3 = i > this.capacity ? i - this.capacity : 0;
        int i4 = i2;
        int i5 = 0;
        do {
            Object obj = this.buffer[i4];
            // Slots not yet written are null and are skipped.
            if (obj != null) {
                int i6 = i5 + 1;
                if (i5 > 0) {
                    append.append('\n');
                }
                append.append(this.format.format(i3, obj));
                i3++;
                i5 = i6;
            }
            i4++;
            i4 &= this.mask;
        } while (i4 != i2);
        return append.toString();
    }

    @Override // kotlinx.atomicfu.TraceBase
    public void append(Object obj, Object obj2) {
        obj.getClass();
        obj2.getClass();
        // One atomic step reserves consecutive slots, so the group stays together.
        int andAdd = this.writeIndex.getAndAdd(2);
        this.buffer[this.mask & andAdd] = obj;
        this.buffer[(andAdd + 1) & this.mask] = obj2;
    }

    @Override // kotlinx.atomicfu.TraceBase
    public void append(Object obj, Object obj2, Object obj3) {
        obj.getClass();
        obj2.getClass();
        obj3.getClass();
        int andAdd = this.writeIndex.getAndAdd(3);
        this.buffer[this.mask & andAdd] = obj;
        this.buffer[(andAdd + 1) & this.mask] = obj2;
        this.buffer[(andAdd + 2) & this.mask] = obj3;
    }

    @Override // kotlinx.atomicfu.TraceBase
    public void append(Object obj, Object obj2, Object obj3, Object obj4) {
        obj.getClass();
        obj2.getClass();
        obj3.getClass();
        obj4.getClass();
        int andAdd = this.writeIndex.getAndAdd(4);
        this.buffer[this.mask & andAdd] = obj;
        this.buffer[(andAdd + 1) & this.mask] = obj2;
        this.buffer[(andAdd + 2) & this.mask] = obj3;
        this.buffer[(andAdd + 3) & this.mask] = obj4;
    }
}
