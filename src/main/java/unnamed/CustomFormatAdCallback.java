/*
 * Bridges zzbly's zze callback to a zzbxf listener, announcing each loaded ad through
 * onCustomFormatAdLoaded. The byte array argument is ignored.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzblm;
import com.google.android.gms.internal.ads.zzbly;
import com.google.android.gms.internal.ads.zzbxf;

import java.util.Objects;

public final class CustomFormatAdCallback extends zzbly {
    public final zzbxf listener;

    public CustomFormatAdCallback(zzbxf listener, byte[] unused) {
        // A null listener is rejected here, at construction.
        Objects.requireNonNull(listener);
        this.listener = listener;
    }

    @Override
    public final void zze(zzblm ad) {
        // Passes the result of listener.a(ad) to onCustomFormatAdLoaded on the object returned by
        // listener.b().
        this.listener.b().onCustomFormatAdLoaded(this.listener.a(ad));
    }
}
