/*
 * Shared singleton implementing zzhll; zza returns the object that zzhfq.zzb builds from zzhfp.zzb
 * and the constant 12, and its signature allows GeneralSecurityException.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhdm;
import com.google.android.gms.internal.ads.zzhfk;
import com.google.android.gms.internal.ads.zzhfp;
import com.google.android.gms.internal.ads.zzhfq;
import com.google.android.gms.internal.ads.zzhll;

import java.security.GeneralSecurityException;

public final class KeyTemplateProvider implements zzhll {
    public static final KeyTemplateProvider INSTANCE = new KeyTemplateProvider();

    @Override
    public final Object zza() throws GeneralSecurityException {
        zzhdm zzhdm = zzhfk.zza;
        return zzhfq.zzb(zzhfp.zzb, 12);
    }
}
