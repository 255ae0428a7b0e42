/*
 * Implements zzffx by handing the stored zze listener to zzcv.zzb; zza casts its argument to zzcv,
 * so any other type throws ClassCastException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzcv;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzffx;

public final class ClientCallback implements zzffx {
    public final zze adListener;

    public ClientCallback(zze adListener) {
        this.adListener = adListener;
    }

    @Override
    public final void zza(Object obj) throws RemoteException {
        ((zzcv) obj).zzb(this.adListener);
    }
}
