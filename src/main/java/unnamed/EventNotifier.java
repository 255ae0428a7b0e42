/*
 * Runnable that hands the stored event to emitter.zza. Any Throwable from that call is caught and
 * passed to two reporting calls labelled for the event emitter instead of propagating out of run.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzdhc;

public final class EventNotifier implements Runnable {
    public final zzdhc emitter;
    public final Object event;

    public EventNotifier(zzdhc emitter, Object event) {
        this.emitter = emitter;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            this.emitter.zza(this.event);
        } catch (Throwable e) {
            zzt.zzh().zzh(e, "EventEmitter.notify");
            zze.zzb("Event emitter exception.", e);
        }
    }
}
