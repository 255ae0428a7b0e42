/*
 * Implements zzdr by casting the given object to zzwv and calling its zzak with 0, the source's
 * zzb, the options and the callbacks.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdr;
import com.google.android.gms.internal.ads.zzwb;
import com.google.android.gms.internal.ads.zzwg;
import com.google.android.gms.internal.ads.zzwu;
import com.google.android.gms.internal.ads.zzwv;

public final class WriteRequestHandler implements zzdr {
    public final zzwb options;
    public final zzwu source;
    public final zzwg callbacks;

    /**
     * Parameters come in the order source, options, callbacks, which differs from the order in
     * which the fields are declared.
     */
    public WriteRequestHandler(zzwu source, zzwb options, zzwg callbacks) {
        this.source = source;
        this.options = options;
        this.callbacks = callbacks;
    }

    @Override
    public final void zza(Object obj) {
        ((zzwv) obj).zzak(0, this.source.zzb, this.options, this.callbacks);
    }
}
