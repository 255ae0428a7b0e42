/*
 * Holds one shared zzdfy instance, created when this class is first initialized.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdfy;

public abstract class DefaultInstanceHolder {
    public static final zzdfy defaultInstance = new zzdfy();
}
