/*
 * Callback that runs B on the ExpandedControllerActivity it was built with whenever zza fires. The
 * byte array argument is ignored.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;
import com.google.android.gms.internal.cast.zzcz;

import java.util.Objects;

public final class ExpandedControllerCallback extends zzcz {
    public final ExpandedControllerActivity activity;

    public ExpandedControllerCallback(ExpandedControllerActivity activity, byte[] unused) {
        // A null activity fails at construction rather than at the first callback.
        Objects.requireNonNull(activity);
        this.activity = activity;
    }

    @Override
    public final void zza() {
        this.activity.B();
    }
}
