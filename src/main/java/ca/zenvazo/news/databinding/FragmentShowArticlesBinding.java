/*
 * Binds the four required views of the fragment_show_articles layout to typed fields on a
 * ConstraintLayout root. A caller inflates through either inflate overload or hands an existing
 * root to bind. bind checks each id in turn and returns an instance only when all four are
 * present; otherwise it throws, naming the first missing id.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentShowArticlesBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvShowArticles;

    @NonNull
    public final BrandedSwipeRefreshLayout srlShowArticles;

    @NonNull
    public final ErrorMessageView vError;

    @NonNull
    public final ProgressView vProgress;

    /**
     * Only bind constructs instances, and only with views it has located, so every field is
     * non-null.
     */
    private FragmentShowArticlesBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull RecyclerView rvShowArticles,
                                        @NonNull BrandedSwipeRefreshLayout srlShowArticles,
                                        @NonNull ErrorMessageView vError,
                                        @NonNull ProgressView vProgress) {
        this.rootView = rootView;
        this.rvShowArticles = rvShowArticles;
        this.srlShowArticles = srlShowArticles;
        this.vError = vError;
        this.vProgress = vProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShowArticlesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and does not attach; the caller adds getRoot to its
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowArticlesBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root instead of parent
        // and bind gets the right view.
        View root = inflater.inflate(R.layout.fragment_show_articles, parent, false);
        // Requires a non-null parent when true, because addView is called on parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowArticlesBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so the id that was not found survives the break.
        int id;
        // The first failed lookup breaks out of this block. Order matters for reporting: if
        // rv_show_articles is missing, it is named, even if later ids are missing too.
        missingId: {
            id = R.id.rv_show_articles;
            RecyclerView rvShowArticles = ViewBindings.findChildViewById(rootView, id);
            if (rvShowArticles == null) {
                break missingId;
            }

            id = R.id.srl_show_articles;
            BrandedSwipeRefreshLayout srlShowArticles = ViewBindings.findChildViewById(rootView, id);
            if (srlShowArticles == null) {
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

            // The cast to ConstraintLayout happens only after the four lookups succeed and throws
            // ClassCastException for any other root type.
            return new FragmentShowArticlesBinding((ConstraintLayout) rootView, rvShowArticles, srlShowArticles,
                    vError, vProgress);
        }
        // Resolves the failing id to its resource name, e.g. one ending in id/srl_show_articles,
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
