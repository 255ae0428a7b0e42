/*
 * Connects the Cast expanded-controller screen's views to a JasperCastRemoteViewModel and a
 * LifecycleOwnerWrapper, and forwards a banner view model to an included banner-container layout.
 * The static tables tell mapBindings where each view and the included layout sit in a 29-slot
 * array, and the constructor hands those slots to the parent binding. The setters, invalidateAll
 * and changes in the included layout each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits under the object's lock and rebinds only the
 * groups whose bits were set, ending with the included layout's own pending bindings.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

public class JasperCastExpandedControllerActivityBindingImpl extends JasperCastExpandedControllerActivityBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 29 is the size of the bindings array that mapBindings fills: slots 0 to 17 hold
        // tagged views, 18 to 28 hold views found by id or the include; it must match the 29
        // passed to mapBindings in the constructor below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // Slot 0 is the layout root that holds the include; the included banner container's
        // binding is stored in slot 19, which the constructor reads back as a
        // ViewJasperCastBannerContainerBinding.
        sIncludes.setIncludes(0, 
            new String[] {"view_jasper_cast_banner_container"},
            new int[] {19},
            new int[] {R.layout.view_jasper_cast_banner_container});
        // Maps view ids to bindings-array slots for views that carry no binding expression, so
        // mapBindings can still find them; the slot numbers must agree with the indexes read in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cast_seek_bar, 18);
        sViewsWithIds.put(R.id.blurred_background_image_view, 20);
        sViewsWithIds.put(R.id.blurred_background_image_overlay_view, 21);
        sViewsWithIds.put(R.id.status_container, 22);
        sViewsWithIds.put(R.id.remote_media_route_button, 23);
        sViewsWithIds.put(R.id.cast_live_indicator_button, 24);
        sViewsWithIds.put(R.id.controls_container, 25);
        sViewsWithIds.put(R.id.top_controls_containers, 26);
        sViewsWithIds.put(R.id.bottom_controls_container, 27);
        sViewsWithIds.put(R.id.cast_fragment_container_view, 28);
    }

    public JasperCastExpandedControllerActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and returns an Object array whose indexes are
        // the slot numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public JasperCastExpandedControllerActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field id 0 is the included banner
        // container, which onFieldChange dispatches on. Slot 18 may hold no view, so the seek bar
        // binding is built from it only when present and is null otherwise.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageButton) bindings[10]
            , (ca.zenvazo.jasper.databinding.ViewJasperCastBannerContainerBinding) bindings[19]
            , (androidx.fragment.app.FragmentContainerView) bindings[28]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (bindings[18] != null) ? ViewJasperPlayerOverlaySeekbarBinding.bind((android.view.View) bindings[18]) : null
            , (android.widget.TextView) bindings[8]
            , null
            , (android.widget.ImageButton) bindings[1]
            , null
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , null
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[25]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageButton) bindings[14]
            , null
            , (android.widget.ImageButton) bindings[15]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[23]
            , null
            , (ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout) bindings[3]
            , (ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            );
        // Clearing each bound view's tag removes the binding marker that mapBindings used to
        // locate it, so the view looks untagged once bound.
        this.buttonPlayPauseToggle.setTag(null);
        // Registers the included banner binding with this one so its lifecycle owner and rebinds
        // follow this parent.
        setContainedBinding(this.castBannerContainer);
        this.castStatus.setTag(null);
        this.chevron.setTag(null);
        this.closedCaptionsButton.setTag(null);
        this.contentImageView.setTag(null);
        this.contentSubtitle.setTag(null);
        this.contentSwitcherButton.setTag(null);
        this.contentTitle.setTag(null);
        this.describedVideoButton.setTag(null);
        this.dismissAdButton.setTag(null);
        // The root is the one view given a real tag, the string portrait_layout, in place of its
        // binding marker.
        this.expandedControllerLayout.setTag("portrait_layout");
        this.infoButton.setTag(null);
        this.languagesButton.setTag(null);
        this.muteButton.setTag(null);
        this.shimmerContentSubtitle.setTag(null);
        this.shimmerContentTitle.setTag(null);
        this.skipBackwardButton.setTag(null);
        this.skipForwardButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings reads the view model and pushes
        // values into all bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone selects every rebind branch in
                // executeBindings, because 0xe, 0xc and 0xa all include it, so other bits add
                // nothing.
                mDirtyFlags = 0x8L;
        }
        // The included banner container keeps its own flags, so it is invalidated separately.
        castBannerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's flags or the included binding's flags are
        // non-zero; checking only mDirtyFlags would miss banner-only changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (castBannerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than lifecycleOwnerWrapper and viewModel; a
        // value of the wrong type for a known id fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x2 marks the wrapper as changed; in executeBindings it selects the view
            // rebinding (0xe) and the banner wrapper push (0xa) but not the banner view model push
            // (0xc).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the view model as changed; it selects 0xe and 0xc, so the views are
            // rebound and the banner gets the view model's bannerContainer, but the banner's
            // wrapper is not pushed again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to the included binding as well, so both bindings
        // observe with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        castBannerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included banner binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeCastBannerContainer((ca.zenvazo.jasper.databinding.ViewJasperCastBannerContainerBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCastBannerContainer(ca.zenvazo.jasper.databinding.ViewJasperCastBannerContainerBinding CastBannerContainer, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0x1; changes to single fields of the
        // included binding are ignored here. Bit 0x1 matches none of the masks in executeBindings,
        // so such a change only leads to executeBindingsOn for the banner.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during binding
        // sets its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModel viewModel = mViewModel;
        // Every value starts null, so when viewModel is null the binders below are still called,
        // with null view models.
        com.dralanor.trikot.viewmodels.ButtonViewModel buttonPlayPauseTogglePlayPauseButton = null;
        ca.zenvazo.jasper.viewmodels.cast.JasperCastBannerContainer viewModelBannerContainer = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelForwardButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelInfoButton = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelContentImage = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelLanguagesButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelClosedCaptionsButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelContentTitleLabel = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelDescribedVideoButton = null;
        org.reactivestreams.Publisher<java.lang.Boolean> viewModelShouldShowShimmerJavaLangBooleanFalseViewModelShouldShowShimmer = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelContentSwitcherButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelDismissBannerAdButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelBackwardButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelMuteButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelContentSubtitleLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelCastMessage = null;

        // 0xe is wrapper, view model or invalidate-all; each of these requires re-reading every
        // child view model, because the binders take both the wrapper and the view models.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.playPauseButton
                    buttonPlayPauseTogglePlayPauseButton = viewModel.getPlayPauseButton();
                    // read viewModel.forwardButton
                    viewModelForwardButton = viewModel.getForwardButton();
                    // read viewModel.backwardButton
                    viewModelBackwardButton = viewModel.getBackwardButton();
                    // read viewModel.infoButton
                    viewModelInfoButton = viewModel.getInfoButton();
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                    // read viewModel.muteButton
                    viewModelMuteButton = viewModel.getMuteButton();
                    // read viewModel.contentImage
                    viewModelContentImage = viewModel.getContentImage();
                    // read viewModel.languagesButton
                    viewModelLanguagesButton = viewModel.getLanguagesButton();
                    // read viewModel.closedCaptionsButton
                    viewModelClosedCaptionsButton = viewModel.getClosedCaptionsButton();
                    // read viewModel.describedVideoButton
                    viewModelDescribedVideoButton = viewModel.getDescribedVideoButton();
                    // read viewModel.contentTitleLabel
                    viewModelContentTitleLabel = viewModel.getContentTitleLabel();
                    // read viewModel.contentSubtitleLabel
                    viewModelContentSubtitleLabel = viewModel.getContentSubtitleLabel();
                    // read viewModel.contentSwitcherButton
                    viewModelContentSwitcherButton = viewModel.getContentSwitcherButton();
                    // read viewModel.dismissBannerAdButton
                    viewModelDismissBannerAdButton = viewModel.getDismissBannerAdButton();
                    // read viewModel.castMessage
                    viewModelCastMessage = viewModel.getCastMessage();
                    // read viewModel.shouldShowShimmer
                    viewModelShouldShowShimmerJavaLangBooleanFalseViewModelShouldShowShimmer = viewModel.getShouldShowShimmer();
                }

            // The banner view model is read only when the view model itself changed or all was
            // invalidated (0xc); a wrapper-only change leaves it null and it is not pushed.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.bannerContainer
                        viewModelBannerContainer = viewModel.getBannerContainer();
                    }
            }
        }
        // Button-like view models use ImageButtonBinder with HiddenVisibility.GONE, while the
        // chevron and the ad-dismiss button use ButtonViewModelBinder. The same shouldShowShimmer
        // publisher drives both the title and subtitle shimmer layouts.
        if ((dirtyFlags & 0xeL) != 0) {
            ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder.bind(this.buttonPlayPauseToggle, buttonPlayPauseTogglePlayPauseButton, lifecycleOwnerWrapper, com.dralanor.trikot.viewmodels.HiddenVisibility.GONE);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.castStatus, viewModelCastMessage, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.chevron, viewModelCloseButton, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder.bind(this.closedCaptionsButton, viewModelClosedCaptionsButton, lifecycleOwnerWrapper, com.dralanor.trikot.viewmodels.HiddenVisibility.GONE);
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.contentImageView, viewModelContentImage, lifecycleOwnerWrapper, null, null, null);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.contentSubtitle, viewModelContentSubtitleLabel, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder.bind(this.contentSwitcherButton, viewModelContentSwitcherButton, lifecycleOwnerWrapper, com.dralanor.trikot.viewmodels.HiddenVisibility.GONE);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.contentTitle, viewModelContentTitleLabel, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder.bind(this.describedVideoButton, viewModelDescribedVideoButton, lifecycleOwnerWrapper, com.dralanor.trikot.viewmodels.HiddenVisibility.GONE);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.dismissAdButton, viewModelDismissBannerAdButton, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder.bind(this.infoButton, viewModelInfoButton, lifecycleOwnerWrapper, com.dralanor.trikot.viewmodels.HiddenVisibility.GONE);
            ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder.bind(this.languagesButton, viewModelLanguagesButton, lifecycleOwnerWrapper, com.dralanor.trikot.viewmodels.HiddenVisibility.GONE);
            ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder.bind(this.muteButton, viewModelMuteButton, lifecycleOwnerWrapper, com.dralanor.trikot.viewmodels.HiddenVisibility.GONE);
            ca.zenvazo.jasper.common.ui.binding.LoadingShimmerBinder.bind(this.shimmerContentSubtitle, viewModelShouldShowShimmerJavaLangBooleanFalseViewModelShouldShowShimmer, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.LoadingShimmerBinder.bind(this.shimmerContentTitle, viewModelShouldShowShimmerJavaLangBooleanFalseViewModelShouldShowShimmer, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder.bind(this.skipBackwardButton, viewModelBackwardButton, lifecycleOwnerWrapper, com.dralanor.trikot.viewmodels.HiddenVisibility.GONE);
            ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder.bind(this.skipForwardButton, viewModelForwardButton, lifecycleOwnerWrapper, com.dralanor.trikot.viewmodels.HiddenVisibility.GONE);
        }
        // Example: with only setLifecycleOwnerWrapper called, flags are 0x2; 0x2 and 0xa is 0x2,
        // which is non-zero, so the banner gets the new wrapper, while 0x2 and 0xc is zero, so its
        // view model is left as it was.
        if ((dirtyFlags & 0xaL) != 0) {

                this.castBannerContainer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // With flags 0x4 from setViewModel, 0x4 and 0xc is non-zero, so the banner
                // receives the newly read bannerContainer, or null if viewModel is null.
                this.castBannerContainer.setViewModel(viewModelBannerContainer);
        }
        // Runs unconditionally so the banner's own pending bindings, including those triggered by
        // the two setters above, are applied in this same pass.
        executeBindingsOn(castBannerContainer);
    }
    // dirty flag
    public  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
}
