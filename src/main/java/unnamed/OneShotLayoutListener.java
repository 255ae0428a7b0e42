/*
 * Layout listener that reacts once. On the first layout change it calls zzc on the zzh view,
 * unregisters itself, and then runs the optional runnable.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.cast.framework.internal.featurehighlight.zzh;

import java.util.Objects;

public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
    public final zzh highlightView;
    private final Runnable runnable;

    public OneShotLayoutListener(zzh highlightView, Runnable runnable) {
        // A null view is rejected here; the runnable may be null.
        Objects.requireNonNull(highlightView);
        this.highlightView = highlightView;
        this.runnable = runnable;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.highlightView.zzc();
        // Removing itself before the runnable runs keeps later layout passes from calling zzc or
        // the runnable again.
        this.highlightView.removeOnLayoutChangeListener(this);
        if (this.runnable != null) {
            this.runnable.run();
        }
    }
}
