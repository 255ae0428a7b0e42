/*
 * Gives typed access to the seven required views of the fragment_search_dialog layout, with the
 * app bar wrapped in its own nested binding. Both inflate overloads pass the inflated root to
 * bind, which can also be used on a root inflated elsewhere. bind resolves the ids one after
 * another and either returns a fully populated instance or throws, naming the first id it could
 * not find, so a caller never receives a partly filled binding.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;
import ca.zenvazo.news.util.ui.SearchEditText;

public final class FragmentSearchDialogBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout, so getRoot returns that exact type without the caller having to
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding for the included app bar, built inside bind from the view found under
     * R.id.appBar.
     */
    @NonNull
    public final LayoutAppBarBinding appBar;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final FrameLayout searchContainer;

    @NonNull
    public final SearchEditText searchview;

    @NonNull
    public final TextView txtEmptySearchResults;

    @NonNull
    public final ErrorMessageView vError;

    @NonNull
    public final ProgressView vProgress;

    /**
     * Only bind calls this, after every view has been found, so no argument can be null here.
     */
    private FragmentSearchDialogBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull LayoutAppBarBinding appBar, @NonNull RecyclerView rv,
                                        @NonNull FrameLayout searchContainer, @NonNull SearchEditText searchview,
                                        @NonNull TextView txtEmptySearchResults, @NonNull ErrorMessageView vError,
                                        @NonNull ProgressView vProgress) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.rv = rv;
        this.searchContainer = searchContainer;
        this.searchview = searchview;
        this.txtEmptySearchResults = txtEmptySearchResults;
        this.vError = vError;
        this.vProgress = vProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent: the returned root is detached until the caller adds
        // it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false regardless of attachToParent, so that inflate returns the layout root
        // rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_search_dialog, parent, false);
        // When attachToParent is true, parent must not be null, because addView is invoked on it
        // unconditionally.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchDialogBinding bind(@NonNull View rootView) {
        // Records the id being looked up, so that after a break it identifies which view was
        // absent.
        int id;
        // A break from anywhere in this block lands on the error path below. The first absent id
        // in lookup order is reported, e.g. searchview before txt_empty_search_results.
        missingId: {
            id = R.id.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The app bar's children are resolved by its own binding class at this point, before
            // rv and the later ids are checked.
            LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.search_container;
            FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            id = R.id.searchview;
            SearchEditText searchview = ViewBindings.findChildViewById(rootView, id);
            if (searchview == null) {
                break missingId;
            }

            id = R.id.txt_empty_search_results;
            TextView txtEmptySearchResults = ViewBindings.findChildViewById(rootView, id);
            if (txtEmptySearchResults == null) {
                break missingId;
            }

            id = R.id.v_error;
            ErrorMessageView vError = ViewBindings.findChildViewById(rootView, id);
            if (vError == null) {
                break missingId;
            }

            id = R.id.v_progress;
            ProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
            if (vProgress == null) {
                break missingId;
            }

            // The root is cast only once all seven lookups have passed; a root of another type
            // fails here with ClassCastException.
            return new FragmentSearchDialogBinding((ConstraintLayout) rootView, binding_appBar, rv,
                    searchContainer, searchview, txtEmptySearchResults, vError, vProgress);
        }
        // Converts the failing numeric id into its resource name, such as one ending in
        // id/search_container, so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
