/*
 * Tracks one unit at a time in a byte stream and writes sample metadata to a zzagh track output.
 * startNalUnit records the unit type and time, and consumeData scans incoming bytes for the header
 * byte of type 182 units to set isKeyFrame. outputSample then emits a sample for a finished type
 * 182 unit, sized from the byte positions between sample starts. previousTimeUs holds a stream
 * byte position despite its name and is carried across units.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzagh;
import com.google.android.gms.internal.ads.zzgrc;

public final class NalUnitReader {
    public final zzagh trackOutput;
    public boolean isSyncSampleCandidate;
    public boolean isAwaitingSliceHeader;
    public boolean isKeyFrame;
    public int nalUnitType;
    public int bytesWritten;
    public long previousTimeUs;
    public long frameTimeUs;

    public NalUnitReader(zzagh trackOutput) {
        this.trackOutput = trackOutput;
    }

    /**
     * Clears the per-unit flags; nalUnitType -1 matches neither 179 nor 182, so outputSample
     * writes nothing until startNalUnit runs.
     */
    public final void resetState() {
        this.isSyncSampleCandidate = false;
        this.isAwaitingSliceHeader = false;
        this.isKeyFrame = false;
        this.nalUnitType = -1;
    }

    public final void startNalUnit(int nalUnitType, long frameTimeUs) {
        this.nalUnitType = nalUnitType;
        this.isKeyFrame = false;
        boolean isSyncSampleCandidate;
        if (nalUnitType != 182) {
            if (nalUnitType != 179) {
                isSyncSampleCandidate = false;
            } else {
                isSyncSampleCandidate = true;
                nalUnitType = 179;
            }
        } else {
            isSyncSampleCandidate = true;
        }

        this.isSyncSampleCandidate = isSyncSampleCandidate;
        // Only type 182 units wait for a header byte; bytesWritten restarts at zero so consumeData
        // counts from the unit's start.
        this.isAwaitingSliceHeader = nalUnitType == 182;
        this.bytesWritten = 0;
        this.frameTimeUs = frameTimeUs;
    }

    public final void consumeData(byte[] data, int offset, int limit) {
        if (this.isAwaitingSliceHeader) {
            int bytesWritten = this.bytesWritten;
            // The header is the byte at index 1 past the unit start, counting the bytesWritten
            // bytes already passed. Example: a first call with offset 10 and limit 11 gives
            // headerOffset 11, which is not below limit, so bytesWritten becomes 1. A next call
            // with offset 20 gives 20 + 1 - 1 = 20, and data[20] is read.
            int headerOffset = offset + 1 - bytesWritten;
            if (headerOffset < limit) {
                // The top two bits of the header byte give the coding type; zero marks a key frame.
                boolean isKeyFrame;
                if ((data[headerOffset] & 192) >> 6 == 0) {
                    isKeyFrame = true;
                } else {
                    isKeyFrame = false;
                }

                this.isKeyFrame = isKeyFrame;
                this.isAwaitingSliceHeader = false;
            } else {
                this.bytesWritten = bytesWritten + (limit - offset);
            }
        }

    }

    public final void outputSample(long position, int offset, boolean hasOutputFormat) {
        int flags = 0;
        zzgrc.zzi(this.frameTimeUs != -9223372036854775807L);
        if (this.nalUnitType == 182 && hasOutputFormat && this.isSyncSampleCandidate) {
            long frameTimeUs = this.frameTimeUs;
            // The size spans from the last recorded position to this one: previousTimeUs 1000 and
            // position 1500 give a 500-byte sample, with flag 1 only for a key frame.
            int size = (int)(position - this.previousTimeUs);
            if (this.isKeyFrame) {
                flags = 1;
            }

            this.trackOutput.zze(frameTimeUs, flags, size, offset, null);
        }

        // A type 179 unit leaves the start position alone, so its bytes count toward the next type
        // 182 sample.
        if (this.nalUnitType != 179) {
            this.previousTimeUs = position;
        }

    }
}
