/*
 * Logs the map's "string" entry after a fixed prefix and ignores the object argument;
 * String.valueOf turns a missing entry into the text null.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzboh;

import java.util.Map;

public final class LogMessageReceiver implements zzboh {
    @Override
    public final void zza(Object object, Map map) {
        String message = String.valueOf((String) map.get("string"));
        int logLevel = zze.zza;
        zzo.zzh("Received log message: ".concat(message));
    }
}
