/*
 * Builds four static registration objects when the class initializes, two of them tied to the Tink
 * AesCmacKey type URL. registerAll hands each one to the object returned by zzpj.zzb(), through
 * four different methods in a fixed order.
 */
package unnamed;

import com.google.android.gms.internal.pal.zzou;
import com.google.android.gms.internal.pal.zzox;
import com.google.android.gms.internal.pal.zzpj;
import com.google.android.gms.internal.pal.zzpm;
import com.google.android.gms.internal.pal.zzpp;
import com.google.android.gms.internal.pal.zzps;
import com.google.android.gms.internal.pal.zzpt;
import com.google.android.gms.internal.pal.zzqd;
import com.google.android.gms.internal.pal.zzqe;
import com.google.android.gms.internal.pal.zzqj;
import com.google.android.gms.internal.pal.zzqk;
import com.google.android.gms.internal.pal.zzql;
import com.google.android.gms.internal.pal.zzqm;
import com.google.android.gms.internal.pal.zzqn;
import com.google.android.gms.internal.pal.zzyv;

import java.security.GeneralSecurityException;

public abstract class AesCmacRegistrar {
    /**
     * Built once from the type URL string and reused by two of the objects below, so both refer to
     * the same key type.
     */
    public static final zzyv cmacKeyTypeUrl = zzqd.zza("type.googleapis.com/google.crypto.tink.AesCmacKey");
    public static final zzpp cmacPrimitiveWrapper = zzpp.zzc(zzqk.zza, zzqj.class, zzpt.class);
    public static final zzpm cmacKeyManager = zzpm.zzc(zzql.zza, AesCmacRegistrar.cmacKeyTypeUrl, zzpt.class);
    public static final zzox cmacLegacyKeyManager = zzox.zzc(zzqm.zza, zzqe.class, zzps.class);
    public static final zzou cmacKeyTemplateManager = zzou.zzb(zzqn.zza, AesCmacRegistrar.cmacKeyTypeUrl, zzps.class);

    /**
     * A GeneralSecurityException from any registry call propagates at once, and this method does
     * nothing to undo the calls made on earlier lines.
     */
    public static void registerAll() throws GeneralSecurityException {
        zzpj registry = zzpj.zzb();
        registry.zzf(cmacPrimitiveWrapper);
        registry.zze(cmacKeyManager);
        registry.zzd(cmacLegacyKeyManager);
        registry.zzc(cmacKeyTemplateManager);
    }
}
