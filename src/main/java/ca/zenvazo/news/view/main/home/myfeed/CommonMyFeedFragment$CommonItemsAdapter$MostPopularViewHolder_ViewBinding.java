/*
 * Binds the two views shared by every most-popular row, the card root and the divider, and is the
 * base binding that the article and video row bindings extend. unbind is marked @CallSuper, and
 * the subclasses call it after clearing their own fields.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class CommonMyFeedFragment$CommonItemsAdapter$MostPopularViewHolder_ViewBinding implements Unbinder {

    private CommonMyFeedFragment.CommonItemsAdapter.MostPopularViewHolder target;

    @UiThread
    public CommonMyFeedFragment$CommonItemsAdapter$MostPopularViewHolder_ViewBinding(CommonMyFeedFragment.CommonItemsAdapter.MostPopularViewHolder target, View source) {
        this.target = target;
        // A plain findViewById leaves cardRoot null in layouts without that id, and the holder
        // checks for null before using it.
        target.cardRoot = source.findViewById(R.id.cardRoot);
        // The divider, unlike the card root, is required, and a layout without it throws here.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonMyFeedFragment.CommonItemsAdapter.MostPopularViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.cardRoot = null;
        target.mDivider = null;
    }
}
