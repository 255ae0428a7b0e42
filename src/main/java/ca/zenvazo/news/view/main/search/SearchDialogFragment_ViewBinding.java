/*
 * Binds the search dialog's four views from the layout into the fragment's fields after the base
 * class binds its own views, and clears them again on unbind. Each lookup fails if no view with
 * that id exists, and the failure message names the field. Because target is set to null on the
 * first unbind, a second call throws.
 */
package ca.zenvazo.news.view.main.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.SearchEditText;
import ca.zenvazo.news.view.base.BaseDialogFragment_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public class SearchDialogFragment_ViewBinding
        extends BaseDialogFragment_ViewBinding {

    private SearchDialogFragment target;

    @UiThread
    public SearchDialogFragment_ViewBinding(SearchDialogFragment target,
            View source) {
        super(target, source);

        this.target = target;

        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar,
                "field 'mAppBar'",
                AppBarLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv,
                "field 'mRecyclerView'",
                RecyclerView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview,
                "field 'mSearchView'",
                SearchEditText.class);
        // Looked up as a plain View to match the field's type, so no cast to a more specific type
        // is needed.
        target.mViewEmptySearchResults = Utils.findRequiredView(source, R.id.txt_empty_search_results,
                "field 'mViewEmptySearchResults'");
    }

    @Override
    public void unbind() {
        SearchDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAppBar = null;
        target.mRecyclerView = null;
        target.mSearchView = null;
        target.mViewEmptySearchResults = null;

        // The base bindings are cleared last, which reverses the order used in the constructor.
        super.unbind();
    }
}
