/*
 * Binds the nine required views of the fragment_show_detail layout to typed fields, two of which
 * are nested bindings for included layouts: the app bar and the go-to-top layout. The inflate
 * overloads create the view tree and pass its root to bind. bind resolves each id in order and
 * binds the included layouts as it reaches them. It returns an instance only when every view is
 * present; otherwise the first missing id is reported in the exception. getRoot returns the
 * FrameLayout root.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.BrandedTabLayout;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;

public final class FragmentShowDetailBinding implements ViewBinding {
    /**
     * The FrameLayout that bind received and cast; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding rather than a View, so the app bar's children are accessed through this
     * object.
     */
    @NonNull
    public final LayoutAppBarBinding appBar;

    /**
     * A FragmentContainerView found under the root, exposed typed so callers need no cast.
     */
    @NonNull
    public final FragmentContainerView castMiniControllerContainer;

    @NonNull
    public final FrameLayout flBreakingNewsFragmentHost;

    @NonNull
    public final FrameLayout flCastMiniController;

    /**
     * Another nested binding, built in bind from the view found under
     * go_to_top_show_detail_layout.
     */
    @NonNull
    public final LayoutFeedGoToTopBinding goToTopShowDetailLayout;

    @NonNull
    public final BrandedTabLayout tblShowDetail;

    @NonNull
    public final ErrorMessageView vError;

    @NonNull
    public final ProgressView vProgress;

    @NonNull
    public final ViewPager vpShowDetail;

    /**
     * Private and called only from bind, after all ten arguments have been resolved, so no null
     * checks are needed here.
     */
    private FragmentShowDetailBinding(@NonNull FrameLayout rootView, @NonNull LayoutAppBarBinding appBar,
                                      @NonNull FragmentContainerView castMiniControllerContainer,
                                      @NonNull FrameLayout flBreakingNewsFragmentHost,
                                      @NonNull FrameLayout flCastMiniController,
                                      @NonNull LayoutFeedGoToTopBinding goToTopShowDetailLayout,
                                      @NonNull BrandedTabLayout tblShowDetail, @NonNull ErrorMessageView vError,
                                      @NonNull ProgressView vProgress, @NonNull ViewPager vpShowDetail) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.castMiniControllerContainer = castMiniControllerContainer;
        this.flBreakingNewsFragmentHost = flBreakingNewsFragmentHost;
        this.flCastMiniController = flCastMiniController;
        this.goToTopShowDetailLayout = goToTopShowDetailLayout;
        this.tblShowDetail = tblShowDetail;
        this.vError = vError;
        this.vProgress = vProgress;
        this.vpShowDetail = vpShowDetail;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent; the root has to be added to a hierarchy by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root instead of parent,
        // which bind expects.
        View root = inflater.inflate(R.layout.fragment_show_detail, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowDetailBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup, so that the error path knows which one failed.
        int id;
        // Each break leaves this labelled block and skips the return. With both
        // fl_cast_mini_controller and vp_show_detail missing, fl_cast_mini_controller is reported
        // because it is checked first.
        missingId: {
            id = R.id.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The app bar's own children are bound here, before cast_mini_controller_container is
            // looked up.
            LayoutAppBarBinding binding_appBar = LayoutAppBarBinding.bind(appBar);

            id = R.id.cast_mini_controller_container;
            FragmentContainerView castMiniControllerContainer = ViewBindings.findChildViewById(rootView, id);
            if (castMiniControllerContainer == null) {
                break missingId;
            }

            id = R.id.fl_breaking_news_fragment_host;
            FrameLayout flBreakingNewsFragmentHost = ViewBindings.findChildViewById(rootView, id);
            if (flBreakingNewsFragmentHost == null) {
                break missingId;
            }

            id = R.id.fl_cast_mini_controller;
            FrameLayout flCastMiniController = ViewBindings.findChildViewById(rootView, id);
            if (flCastMiniController == null) {
                break missingId;
            }

            id = R.id.go_to_top_show_detail_layout;
            // Looked up as a plain View because only the nested binding built from it is stored.
            View goToTopShowDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (goToTopShowDetailLayout == null) {
                break missingId;
            }
            // Binds the go-to-top layout's children through its own binding class, so the later
            // lookups start only once this has returned.
            LayoutFeedGoToTopBinding binding_goToTopShowDetailLayout =
                    LayoutFeedGoToTopBinding.bind(goToTopShowDetailLayout);

            id = R.id.tbl_show_detail;
            BrandedTabLayout tblShowDetail = ViewBindings.findChildViewById(rootView, id);
            if (tblShowDetail == null) {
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

            id = R.id.vp_show_detail;
            ViewPager vpShowDetail = ViewBindings.findChildViewById(rootView, id);
            if (vpShowDetail == null) {
                break missingId;
            }

            // Runs only after all nine lookups have passed; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new FragmentShowDetailBinding((FrameLayout) rootView, binding_appBar, castMiniControllerContainer,
                    flBreakingNewsFragmentHost, flCastMiniController, binding_goToTopShowDetailLayout, tblShowDetail,
                    vError, vProgress, vpShowDetail);
        }
        // getResourceName gives the failing id's package:type/name form, such as one ending in
        // id/tbl_show_detail, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
