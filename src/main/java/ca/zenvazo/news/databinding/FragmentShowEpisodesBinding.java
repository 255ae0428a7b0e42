/*
 * Binds the four required views of the fragment_show_episodes layout, whose root is a FrameLayout,
 * to typed public fields. Either inflate overload creates the layout and forwards its root to
 * bind, or a caller passes an existing root to bind directly. bind returns an instance only when
 * every id resolves, and otherwise throws, naming the first one that did not.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentShowEpisodesBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot. It is typed as FrameLayout because bind casts the root to
     * that type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvShowEpisodes;

    @NonNull
    public final BrandedSwipeRefreshLayout srlShowEpisodes;

    @NonNull
    public final ErrorMessageView vError;

    @NonNull
    public final ProgressView vProgress;

    /**
     * Private, so callers obtain instances only through bind, which guarantees each view was
     * found.
     */
    private FragmentShowEpisodesBinding(@NonNull FrameLayout rootView,
                                        @NonNull RecyclerView rvShowEpisodes,
                                        @NonNull BrandedSwipeRefreshLayout srlShowEpisodes,
                                        @NonNull ErrorMessageView vError,
                                        @NonNull ProgressView vProgress) {
        this.rootView = rootView;
        this.rvShowEpisodes = rvShowEpisodes;
        this.srlShowEpisodes = srlShowEpisodes;
        this.vError = vError;
        this.vProgress = vProgress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShowEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the caller must insert getRoot into its container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowEpisodesBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the call returns the layout root rather than parent,
        // and attaches separately if asked.
        View root = inflater.inflate(R.layout.fragment_show_episodes, parent, false);
        // A null parent together with a true attachToParent fails at addView; callers that request
        // attachment must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowEpisodesBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so the id of the failed lookup remains available after a
        // break.
        int id;
        // The first missing view ends the block early. For example, if srl_show_episodes is absent
        // but the others exist, only srl_show_episodes is named.
        missingId: {
            id = R.id.rv_show_episodes;
            RecyclerView rvShowEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (rvShowEpisodes == null) {
                break missingId;
            }

            id = R.id.srl_show_episodes;
            BrandedSwipeRefreshLayout srlShowEpisodes = ViewBindings.findChildViewById(rootView, id);
            if (srlShowEpisodes == null) {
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

            // The root is cast to FrameLayout only after the four lookups succeed; any other root
            // type raises ClassCastException.
            return new FragmentShowEpisodesBinding((FrameLayout) rootView, rvShowEpisodes, srlShowEpisodes,
                    vError, vProgress);
        }
        // Resolves the failing id to its resource name for the exception message, e.g. one ending
        // in id/v_progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
