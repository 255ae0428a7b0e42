/*
 * Handles a zzboh callback: zza casts its object argument to zzcjl, which throws
 * ClassCastException for any other type, then calls zze on the instance that zzt.zzt() returns.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzboh;
import com.google.android.gms.internal.ads.zzcjl;

import java.util.Map;

public final class AdsCloseListener implements zzboh {
    @Override
    public final void zza(Object obj, Map map) {
        zzcjl webView = (zzcjl) obj;
        zzt.zzt().zze();
    }
}
