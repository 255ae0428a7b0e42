/*
 * Callback that casts whatever object it receives to zzddw and calls zzm on it with the zzt stored
 * at construction.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzt;
import com.google.android.gms.internal.ads.zzddw;
import com.google.android.gms.internal.ads.zzdhc;

public final class AdClientConsumer implements zzdhc {
    public final zzt adClient;

    public AdClientConsumer(zzt adClient) {
        this.adClient = adClient;
    }

    @Override
    public final void zza(Object obj) {
        ((zzddw) obj).zzm(this.adClient);
    }
}
