/*
 * zzdy callback whose zza casts its argument to zzna, so an argument of any other type throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzmy;
import com.google.android.gms.internal.ads.zzna;

public final class ResultCallbackAdapter implements zzdy {
    public ResultCallbackAdapter(zzmy zzmy, String str) {
    }

    @Override
    public final void zza(Object obj) {
        zzna result = (zzna) obj;
    }
}
