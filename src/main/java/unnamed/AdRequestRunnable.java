/*
 * Runnable that, when run, passes the stored zze value to the listener reached through the
 * handler's listener source and its wrapper.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class AdRequestRunnable implements Runnable {
    public final AdLoadHandler handler;
    public final zze request;

    public AdRequestRunnable(AdLoadHandler handler, zze request) {
        this.handler = handler;
        this.request = request;
    }

    @Override
    public final void run() {
        this.handler.listenerSource.getListenerWrapper().zze().zzdI(this.request);
    }
}
