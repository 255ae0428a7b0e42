/*
 * Holds one shared instance of a zzyh implementation with no members.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzyh;

public final class CastInstanceHolder implements zzyh {
    public static final zzyh INSTANCE = new CastInstanceHolder();
}
