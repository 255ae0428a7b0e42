/*
 * Binds the heading text view of the most-popular section header holder and clears it on unbind.
 * The same holder class shows both the read and the watched header, so this one binding covers
 * both.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class CommonMyFeedFragment$CommonItemsAdapter$MostPopularHeaderViewHolder_ViewBinding implements Unbinder {

    private CommonMyFeedFragment.CommonItemsAdapter.MostPopularHeaderViewHolder target;

    @UiThread
    public CommonMyFeedFragment$CommonItemsAdapter$MostPopularHeaderViewHolder_ViewBinding(CommonMyFeedFragment.CommonItemsAdapter.MostPopularHeaderViewHolder target, View source) {
        this.target = target;
        target.mTextViewMostPopularHeader = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_most_popular_header, "field 'mTextViewMostPopularHeader'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonMyFeedFragment.CommonItemsAdapter.MostPopularHeaderViewHolder target = this.target;
        // A null target means unbind already ran, and the exception makes a double release
        // visible.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTextViewMostPopularHeader = null;
    }
}
