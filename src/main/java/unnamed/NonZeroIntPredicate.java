/*
 * Shared predicate instance: an int passes when zzgbh.zza maps it to any value other than zero.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgbh;
import com.google.android.gms.internal.ads.zzibx;

public final class NonZeroIntPredicate implements zzibx {
    public static final zzibx instance = new NonZeroIntPredicate();

    @Override
    public final boolean zza(int value) {
        return zzgbh.zza(value) != 0;
    }
}
