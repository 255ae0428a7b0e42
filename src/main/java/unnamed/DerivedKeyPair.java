/*
 * Holds two zzyv values, cipherKey and macKey, each built by zzyv.zzb from a byte array given to
 * the constructor.
 */
package unnamed;

import com.google.android.gms.internal.pal.zzyt;
import com.google.android.gms.internal.pal.zzyv;

import java.security.InvalidKeyException;

public final class DerivedKeyPair implements KeyMaterial
{
    public final zzyv cipherKey;
    public final zzyv macKey;
    
    public DerivedKeyPair(final byte[] array, final byte[] array2) {
        super();
        this.cipherKey = zzyv.zzb(array);
        this.macKey = zzyv.zzb(array2);
    }
    
    public static DerivedKeyPair fromSecret(final byte[] b) throws InvalidKeyException {
        // The given bytes become cipherKey, and the result of zzyt.zzc on those same bytes becomes
        // macKey.
        return new DerivedKeyPair(b, zzyt.zzc(b));
    }
}
