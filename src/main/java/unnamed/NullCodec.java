/*
 * Subclass of zzzg whose two overrides both throw NullPointerException by way of throw null, so
 * any call to them fails.
 */
package unnamed;

import com.google.android.gms.internal.pal.zzabc;
import com.google.android.gms.internal.pal.zzabe;
import com.google.android.gms.internal.pal.zzzg;

public final class NullCodec extends zzzg {
    @Override
    public final Object zza(zzabc zzabc) {
        throw null;
    }

    @Override
    public final void zzb(zzabe zzabe, Object obj) {
        throw null;
    }
}
