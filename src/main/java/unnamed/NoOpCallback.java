/*
 * Single shared zzyh implementation with no members of its own.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzyh;

public final class NoOpCallback implements zzyh {
    public static final zzyh INSTANCE = new NoOpCallback();
}
