/*
 * Binds the single card frame of a topical card holder and releases it on unbind. The frame is
 * required because the holder uses it both for click handling and for swapping its foreground when
 * the card is hidden.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class CommonMyFeedFragment$CommonItemsAdapter$TopicalCardViewHolder_ViewBinding implements Unbinder {
    private CommonMyFeedFragment.CommonItemsAdapter.TopicalCardViewHolder target;

    @UiThread
    public CommonMyFeedFragment$CommonItemsAdapter$TopicalCardViewHolder_ViewBinding(CommonMyFeedFragment.CommonItemsAdapter.TopicalCardViewHolder target, View source) {
        this.target = target;
        // It must be a FrameLayout, or the type check in the lookup throws.
        target.card = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonMyFeedFragment.CommonItemsAdapter.TopicalCardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.card = null;
    }
}
