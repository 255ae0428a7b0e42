package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

/**
 * Binds the cast mini controller's views to a JasperCastMiniMediaControlsViewModel: title and
 * subtitle labels, content image, play/pause button, progress bar with its ad markers, loading
 * shimmers, and the banner container include.
 */
public class JasperCastMiniControllerFragmentBindingImpl extends JasperCastMiniControllerFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"view_jasper_cast_banner_container"},
            new int[] {1},
            new int[] {R.layout.view_jasper_cast_banner_container});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cast_mini_media_controls_blurred_background_image_overlay_view, 2);
        sViewsWithIds.put(R.id.cast_mini_media_controls_blurred_background_image_view, 3);
        sViewsWithIds.put(R.id.cast_mini_media_controls_container, 4);
        sViewsWithIds.put(R.id.cast_mini_media_controls_content_image_view, 5);
        sViewsWithIds.put(R.id.cast_mini_media_controls_content_subtitle, 6);
        sViewsWithIds.put(R.id.cast_mini_media_controls_content_title, 7);
        sViewsWithIds.put(R.id.cast_mini_media_controls_play_pause_button, 8);
        sViewsWithIds.put(R.id.cast_mini_media_controls_play_pause_container, 9);
        sViewsWithIds.put(R.id.cast_mini_media_controls_progress, 10);
        sViewsWithIds.put(R.id.shimmer_content_subtitle, 11);
        sViewsWithIds.put(R.id.shimmer_content_title, 12);
    }

    private long mDirtyFlags = -1L;

    public JasperCastMiniControllerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private JasperCastMiniControllerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ca.zenvazo.jasper.databinding.ViewJasperCastBannerContainerBinding) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (ca.zenvazo.jasper.common.ui.overlay.CastMiniControllerProgressBar) bindings[10]
            , (ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout) bindings[11]
            , (ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout) bindings[12]
            );
        this.castMiniMediaControlsLayout.setTag(null);
        setContainedBinding(this.castMiniMediaControlsBannerContainer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x3L;
        }
        castMiniMediaControlsBannerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return castMiniMediaControlsBannerContainer.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        castMiniMediaControlsBannerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModel viewModel = mViewModel;
        // Both variables are needed: the binders observe the view model's publishers for the
        // wrapper's lifecycle.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null && lifecycleOwnerWrapper != null) {
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.castMiniMediaControlsLayout, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.castMiniMediaControlsContainer, viewModel.getContainer(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.castMiniMediaControlsContentTitle, viewModel.getContentTitleLabel(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.castMiniMediaControlsContentSubtitle, viewModel.getContentSubtitleLabel(), lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.castMiniMediaControlsContentImageView, viewModel.getContentImage(), lifecycleOwnerWrapper, null, null, null);
            ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder.INSTANCE.bind(this.castMiniMediaControlsPlayPauseButton, viewModel.getPlayPauseButton(), lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.JasperCastMiniControllerProgressBarBinder.bind(this.castMiniMediaControlsProgress, viewModel.getProgressBarViewModel(), viewModel.getAdMarkers(), lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.LoadingShimmerBinder.bind(this.shimmerContentTitle, viewModel.getShouldShowShimmer(), lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.LoadingShimmerBinder.bind(this.shimmerContentSubtitle, viewModel.getShouldShowShimmer(), lifecycleOwnerWrapper);
            this.castMiniMediaControlsBannerContainer.setViewModel(viewModel.getBannerContainer());
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.castMiniMediaControlsBannerContainer.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        executeBindingsOn(castMiniMediaControlsBannerContainer);
    }
}
