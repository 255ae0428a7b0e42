/*
 * Runnable that unpacks a Pair of an Integer and a zzwk and passes both, together with the stored
 * zzwb and zzwg, to zzak on the listener of target's delegate.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.internal.ads.zzwb;
import com.google.android.gms.internal.ads.zzwg;
import com.google.android.gms.internal.ads.zzwk;

public final class ResultDispatcher implements Runnable {
    public final ServiceOwner target;
    public final Pair payload;
    public final zzwb callback;
    public final zzwg listener;

    public ResultDispatcher(ServiceOwner target, Pair payload, zzwb callback, zzwg listener) {
        this.target = target;
        this.payload = payload;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Pair payload = this.payload;
        // A null first element fails when unboxed, and a wrong type in either slot throws
        // ClassCastException.
        int intValue = (Integer)payload.first;
        zzwk second = (zzwk) payload.second;
        target.delegate.getListener().zzak(intValue, second, this.callback, this.listener);
    }
}
