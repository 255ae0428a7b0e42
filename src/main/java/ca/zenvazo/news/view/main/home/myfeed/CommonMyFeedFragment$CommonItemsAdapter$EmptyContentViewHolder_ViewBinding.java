/*
 * Binds and releases the error-message view of the empty-content card holder. The constructor
 * finds the view by id in the inflated item view and stores it on the holder. unbind first drops
 * its own reference to the holder and then clears that field, so a second unbind call throws
 * instead of passing silently.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;

public class CommonMyFeedFragment$CommonItemsAdapter$EmptyContentViewHolder_ViewBinding implements Unbinder {

    private CommonMyFeedFragment.CommonItemsAdapter.EmptyContentViewHolder target;

    @UiThread
    public CommonMyFeedFragment$CommonItemsAdapter$EmptyContentViewHolder_ViewBinding(CommonMyFeedFragment.CommonItemsAdapter.EmptyContentViewHolder target, View source) {
        this.target = target;
        // This is a required lookup, so a layout without R.id.v_error, or with a view there that
        // is not an ErrorMessageView, fails when the holder is built.
        target.mViewErrorMessageView = (ErrorMessageView) Utils.findRequiredViewAsType(source, R.id.v_error, "field 'mViewErrorMessageView'", ErrorMessageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonMyFeedFragment.CommonItemsAdapter.EmptyContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewErrorMessageView = null;
    }
}
