/*
 * Casts its object to zzcjl, ignores the map, and calls zzd on the object returned by zzt.zzt().
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzboh;
import com.google.android.gms.internal.ads.zzcjl;

import java.util.Map;

public final class SettingsRefreshHandler implements zzboh {
    @Override
    public final void zza(Object obj, Map map) {
        zzcjl view = (zzcjl) obj;
        zzt.zzt().zzd();
    }
}
