/*
 * Implements zzdmc to show an interstitial through a zzfki loader held by a zzekj. zza first
 * passes its flag to the loader, then picks between two show calls by comparing the client jar
 * version against a configured threshold. A zzfjr failure is logged and rethrown as zzdmb. zzb
 * returns the zzfir given at construction.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzdbs;
import com.google.android.gms.internal.ads.zzdmb;
import com.google.android.gms.internal.ads.zzdmc;
import com.google.android.gms.internal.ads.zzekj;
import com.google.android.gms.internal.ads.zzemg;
import com.google.android.gms.internal.ads.zzfir;
import com.google.android.gms.internal.ads.zzfjr;
import com.google.android.gms.internal.ads.zzfki;

import java.util.Objects;

public final class InterstitialShower implements zzdmc {
    public final zzekj loaderHolder;
    public final zzemg versionProvider;
    public final zzfir sourceFactory;

    public InterstitialShower(zzemg versionProvider, zzekj loaderHolder, zzfir sourceFactory) {
        this.loaderHolder = loaderHolder;
        this.sourceFactory = sourceFactory;
        // Only versionProvider is null-checked; the other two arguments are stored as given.
        Objects.requireNonNull(versionProvider);
        this.versionProvider = versionProvider;
    }

    @Override
    public final void zza(boolean z, Context context, zzdbs zzdbs) throws zzdmb {
        try {
            // The held zzb value must be a zzfki; any other type throws ClassCastException, which
            // this catch does not handle.
            zzfki loader = (zzfki) this.loaderHolder.zzb;
            loader.zzs(z);
            // With a version of 5 and a threshold of 10, 5 < 10 calls zzd(); with a version of 10
            // or more, zze(context) runs instead.
            if (this.versionProvider.a().clientJarVersion < ((Integer) zzbd.zzc().zzd(zzbhe.zzbo)).intValue()) {
                loader.zzd();
            } else {
                loader.zze(context);
            }
        } catch (zzfjr e) {
            int zza = zze.zza;
            zzo.zzh("Cannot show interstitial.");
            // The new zzdmb carries e's cause, not e itself.
            throw new zzdmb(e.getCause());
        }
    }

    @Override
    public final zzfir zzb() {
        return this.sourceFactory;
    }
}
