/*
 * Binds the landscape expanded cast controller screen. It maps the inflated view tree into typed
 * view fields, then pushes button, label and shimmer state from a JasperCastRemoteViewModel onto
 * those views, and hands a banner view model to an included banner layout binding. Setters and the
 * banner change callback record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and updates only the groups whose bits are
 * set. The same LifecycleOwnerWrapper goes to every binder call and to the included binding, and
 * invalidateAll, lifecycle owner changes and pending-binding checks are also passed to the
 * included binding.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.binding.LoadingShimmerBinder;
import ca.zenvazo.jasper.viewmodels.cast.JasperCastBannerContainer;
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

import org.reactivestreams.Publisher;

public class JasperCastExpandedControllerActivityBindingLandImpl extends JasperCastExpandedControllerActivityBinding {

    /**
     * Describes the one included layout: inside the view at slot 0, the banner container layout is
     * inflated into slot 17 of the 28-slot bindings array that mapBindings fills.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views located by resource ID rather than by binding tag, each mapped to its slot in the
     * bindings array; slots 16 and 18 to 27 come from here.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Holds the FrameLayout taken from slot 8, not slot 0; slot 0 is the ConstraintLayout passed
     * to the base class as expandedControllerLayout.
     */
    @NonNull
    public final FrameLayout mboundView0;
    /**
     * Bit set of pending changes, laid out as in the flag mapping at the end; it starts as all
     * ones until the constructor's invalidateAll replaces it with 8.
     */
    public long mDirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(28);
        includes.setIncludes(0, new String[]{"view_jasper_cast_banner_container"},
                new int[]{17}, new int[]{R.layout.view_jasper_cast_banner_container});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cast_seek_bar, 16);
        viewsWithIds.put(R.id.blurred_background_image_view, 18);
        viewsWithIds.put(R.id.blurred_background_image_overlay_view, 19);
        viewsWithIds.put(R.id.content_item_container, 20);
        viewsWithIds.put(R.id.cast_status_container, 21);
        viewsWithIds.put(R.id.remote_media_route_button, 22);
        viewsWithIds.put(R.id.cast_live_indicator_button, 23);
        viewsWithIds.put(R.id.controls_container, 24);
        viewsWithIds.put(R.id.left_controls_container, 25);
        viewsWithIds.put(R.id.right_controls_container, 26);
        viewsWithIds.put(R.id.cast_fragment_container_view, 27);
    }

    public JasperCastExpandedControllerActivityBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
                                                               @NonNull View root) {
        // Walks the view tree once into a 28-entry array, the same size as the includes table, so
        // every slot index used by the other constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includes, viewsWithIds));
    }

    public JasperCastExpandedControllerActivityBindingLandImpl(DataBindingComponent bindingComponent, View root,
                                                               Object[] bindings) {
        // The 1 is the count of observed local fields, used only by the banner binding as field 0.
        // The seek bar slot is wrapped in its own binding only when present, and each null leaves
        // that base-class view field null in this variant.
        super(bindingComponent, root, 1, (android.view.View) bindings[19],
                (android.widget.ImageView) bindings[18], null,
                (android.widget.ImageButton) bindings[13], (ca.zenvazo.jasper.databinding.ViewJasperCastBannerContainerBinding) bindings[17],
                (androidx.fragment.app.FragmentContainerView) bindings[27], (androidx.appcompat.widget.AppCompatButton) bindings[23],
                bindings[16] != null ? ViewJasperPlayerOverlaySeekbarBinding.bind((android.view.View) bindings[16]) : null,
                (android.widget.TextView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[21],
                (android.widget.ImageButton) bindings[1], (android.widget.ImageButton) bindings[11], null, null,
                (android.widget.LinearLayout) bindings[20], (android.widget.TextView) bindings[5], null,
                (android.widget.TextView) bindings[4], (android.view.View) bindings[24], (android.widget.ImageButton) bindings[10],
                (android.widget.TextView) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                null, (android.widget.ImageButton) bindings[9], (android.widget.LinearLayout) bindings[25],
                (android.widget.ImageButton) bindings[15], (androidx.mediarouter.app.MediaRouteButton) bindings[22],
                (android.widget.LinearLayout) bindings[26], (ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout) bindings[3],
                (ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout) bindings[2], (android.widget.ImageButton) bindings[12],
                (android.widget.ImageButton) bindings[14], null, null);
        // Tags on bound views are cleared once the views are mapped; the root layout instead gets
        // a fixed landscape_layout tag below.
        this.buttonPlayPauseToggle.setTag(null);
        // Registers the included banner binding as a child, so its rebind requests go through this
        // binding.
        setContainedBinding(this.castBannerContainer);
        this.castStatus.setTag(null);
        this.chevron.setTag(null);
        this.closeCaptionButton.setTag(null);
        this.contentSubtitle.setTag(null);
        this.contentTitle.setTag(null);
        this.describedVideoButton.setTag(null);
        this.dismissAdButton.setTag(null);
        this.expandedControllerLayout.setTag("landscape_layout");
        this.languagesButton.setTag(null);
        this.mboundView0
                = (FrameLayout) bindings[8];
        this.mboundView0.setTag(null);
        this.muteButton.setTag(null);
        this.shimmerContentSubtitle.setTag(null);
        this.shimmerContentTitle.setTag(null);
        this.skipBackwardButton.setTag(null);
        this.skipForwardButton.setTag(null);
        // Attaches this binding to the root view so it can be found from that view; invalidateAll
        // then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 8 is contained in every mask executeBindings tests (0xe,
            // 0xa, 0xc), so it alone forces every group to rebind.
            mDirtyFlags = 8L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        castBannerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included banner binding also counts, because executeBindings
        // runs that binding at the end of its pass.
        if (castBannerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for variable IDs this layout does not declare, letting callers tell
        // whether the variable was applied.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((JasperCastRemoteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding observing under the same lifecycle owner as this one.
        castBannerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included banner binding, the only observed field (count 1 in the
        // constructor).
        switch (localFieldId) {
            case 0:
                return onCastBannerContainerChanged((ViewJasperCastBannerContainerBinding) object, fieldId);
        }
        return false;
    }

    private boolean onCastBannerContainerChanged(ViewJasperCastBannerContainerBinding castBannerContainer, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 1 and returns true, which asks for a
        // rebind; other field IDs return false and change nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs during the pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonViewModel playPauseButtonViewModel = null;
        ButtonViewModel forwardButtonViewModel = null;
        LabelViewModel contentSubtitleLabelViewModel = null;
        Publisher<Boolean> publisherBooleanShouldShowShimmer = null;
        LabelViewModel castMessageLabelViewModel = null;
        // Fields are read once into locals so the whole pass uses one consistent view model and
        // wrapper.
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperCastBannerContainer castBannerContainer = null;
        ButtonViewModel muteButtonButtonViewModel = null;
        ButtonViewModel closedCaptionButtonViewModel = null;
        ButtonViewModel closeButtonViewModel = null;
        LabelViewModel contentTitleLabelViewModel = null;
        ButtonViewModel dismissBannerAdButtonButtonViewModel = null;
        JasperCastRemoteViewModel viewModel = mViewModel;
        ButtonViewModel languagesButtonButtonViewModel = null;
        ButtonViewModel describedVideoButtonButtonViewModel = null;
        ButtonViewModel backwardButtonViewModel = null;

        // 0xe covers the wrapper (0x2), view model (0x4) and invalidate-all (0x8) bits; a null
        // view model leaves every local null and the binders receive null.
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                playPauseButtonViewModel = viewModel.getPlayPauseButton();
                forwardButtonViewModel = viewModel.getForwardButton();
                contentSubtitleLabelViewModel = viewModel.getContentSubtitleLabel();
                publisherBooleanShouldShowShimmer = viewModel.getShouldShowShimmer();
                castMessageLabelViewModel = viewModel.getCastMessage();
                closeButtonViewModel = viewModel.getCloseButton();
                backwardButtonViewModel = viewModel.getBackwardButton();
                muteButtonButtonViewModel = viewModel.getMuteButton();
                closedCaptionButtonViewModel = viewModel.getClosedCaptionsButton();
                contentTitleLabelViewModel = viewModel.getContentTitleLabel();
                describedVideoButtonButtonViewModel = viewModel.getDescribedVideoButton();
                dismissBannerAdButtonButtonViewModel = viewModel.getDismissBannerAdButton();
                languagesButtonButtonViewModel = viewModel.getLanguagesButton();
            }

            // 0xc excludes the wrapper bit, so a wrapper-only change (flags 0x2) does not re-read
            // the banner container.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    castBannerContainer = viewModel.getBannerContainer();
                }
            }
        }
        // Every view is rebound with the current wrapper whenever either input changes; for
        // example, flags 0x4 after setViewModel give 0x4 & 0xe = 4, so every binder below runs.
        if ((dirtyFlags & 0xeL) != 0) {
            ButtonViewModelBinder.bind(this.buttonPlayPauseToggle, playPauseButtonViewModel, lifecycleOwnerWrapper);

            LabelViewModelBinder.bind(this.castStatus, castMessageLabelViewModel, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.chevron, closeButtonViewModel, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.closeCaptionButton, closedCaptionButtonViewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.contentSubtitle, contentSubtitleLabelViewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.contentTitle, contentTitleLabelViewModel, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.describedVideoButton, describedVideoButtonButtonViewModel, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.dismissAdButton, dismissBannerAdButtonButtonViewModel, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.languagesButton, languagesButtonButtonViewModel, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.muteButton, muteButtonButtonViewModel, lifecycleOwnerWrapper);
            // One shouldShowShimmer publisher drives both the title and the subtitle shimmer
            // frames.
            LoadingShimmerBinder.bind(shimmerContentSubtitle, publisherBooleanShouldShowShimmer, lifecycleOwnerWrapper);
            LoadingShimmerBinder.bind(shimmerContentTitle, publisherBooleanShouldShowShimmer, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.skipBackwardButton, backwardButtonViewModel, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.skipForwardButton, forwardButtonViewModel, lifecycleOwnerWrapper);
        }
        // 0xa is the wrapper or invalidate-all bit: flags 0x4 alone give 0x4 & 0xa = 0, so the
        // banner keeps its current wrapper.
        if ((dirtyFlags & 0xaL) != 0) {
            this.castBannerContainer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        // Here this.castBannerContainer is the included binding, while castBannerContainer is the
        // local view model fetched above.
        if ((dirtyFlags & 0xcL) != 0) {
            this.castBannerContainer.setViewModel(castBannerContainer);
        }
        // Runs the included binding's pending bindings in this same pass, after it has received
        // its new inputs.
        executeBindingsOn(this.castBannerContainer);
    }

    @Override
    public void setViewModel(@Nullable JasperCastRemoteViewModel ViewModel) {
        // The field is stored before the flag is set so the scheduled pass reads the new value.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's own viewModel property, then schedules the pass
        // that acts on flag 0x4.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Same order as setViewModel, using flag 0x2 instead.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): castBannerContainer (includedLayout)
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flag mapping end*/
}
