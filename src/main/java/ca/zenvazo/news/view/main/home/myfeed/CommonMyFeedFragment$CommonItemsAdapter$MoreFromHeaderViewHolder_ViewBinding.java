/*
 * Attaches the "more from" header text view from the item layout to its holder and detaches it
 * again on unbind. The holder reference is kept only so unbind can reach it. It is nulled before
 * the field is cleared, so calling unbind twice throws rather than clearing twice.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class CommonMyFeedFragment$CommonItemsAdapter$MoreFromHeaderViewHolder_ViewBinding implements Unbinder {

    private CommonMyFeedFragment.CommonItemsAdapter.MoreFromHeaderViewHolder target;

    @UiThread
    public CommonMyFeedFragment$CommonItemsAdapter$MoreFromHeaderViewHolder_ViewBinding(CommonMyFeedFragment.CommonItemsAdapter.MoreFromHeaderViewHolder target, View source) {
        this.target = target;
        // A missing view with this id, or one that is not a TextView, throws at bind time rather
        // than leaving the field null.
        target.mTextViewMoreFrom = (TextView) Utils.findRequiredViewAsType(source, R.id.txt_more_from, "field 'mTextViewMoreFrom'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonMyFeedFragment.CommonItemsAdapter.MoreFromHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTextViewMoreFrom = null;
    }
}
