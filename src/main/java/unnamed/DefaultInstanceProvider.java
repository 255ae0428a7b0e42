/*
 * Exposes a single shared zzyh implementation through a static field.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzyh;

public final class DefaultInstanceProvider implements zzyh {
    public static final zzyh instance = new DefaultInstanceProvider();
}
