package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.cast.mini.JasperCastMiniMediaControlsViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Base binding of the cast mini controller: its views by id, the banner container include and the
 * two variables the fragment's base sets.
 */
public abstract class JasperCastMiniControllerFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ca.zenvazo.jasper.databinding.ViewJasperCastBannerContainerBinding castMiniMediaControlsBannerContainer;
    @NonNull
    public final android.view.View castMiniMediaControlsBlurredBackgroundImageOverlayView;
    @NonNull
    public final android.widget.ImageView castMiniMediaControlsBlurredBackgroundImageView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout castMiniMediaControlsContainer;
    @NonNull
    public final android.widget.ImageView castMiniMediaControlsContentImageView;
    @NonNull
    public final android.widget.TextView castMiniMediaControlsContentSubtitle;
    @NonNull
    public final android.widget.TextView castMiniMediaControlsContentTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout castMiniMediaControlsLayout;
    @NonNull
    public final android.widget.ImageButton castMiniMediaControlsPlayPauseButton;
    @NonNull
    public final android.widget.FrameLayout castMiniMediaControlsPlayPauseContainer;
    @NonNull
    public final ca.zenvazo.jasper.common.ui.overlay.CastMiniControllerProgressBar castMiniMediaControlsProgress;
    @NonNull
    public final ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout shimmerContentSubtitle;
    @NonNull
    public final ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout shimmerContentTitle;

    @Bindable
    protected JasperCastMiniMediaControlsViewModel mViewModel;

    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    protected JasperCastMiniControllerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ca.zenvazo.jasper.databinding.ViewJasperCastBannerContainerBinding castMiniMediaControlsBannerContainer,
            android.view.View castMiniMediaControlsBlurredBackgroundImageOverlayView,
            android.widget.ImageView castMiniMediaControlsBlurredBackgroundImageView,
            androidx.constraintlayout.widget.ConstraintLayout castMiniMediaControlsContainer,
            android.widget.ImageView castMiniMediaControlsContentImageView,
            android.widget.TextView castMiniMediaControlsContentSubtitle,
            android.widget.TextView castMiniMediaControlsContentTitle,
            androidx.constraintlayout.widget.ConstraintLayout castMiniMediaControlsLayout,
            android.widget.ImageButton castMiniMediaControlsPlayPauseButton,
            android.widget.FrameLayout castMiniMediaControlsPlayPauseContainer,
            ca.zenvazo.jasper.common.ui.overlay.CastMiniControllerProgressBar castMiniMediaControlsProgress,
            ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout shimmerContentSubtitle,
            ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout shimmerContentTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.castMiniMediaControlsBannerContainer = castMiniMediaControlsBannerContainer;
        this.castMiniMediaControlsBlurredBackgroundImageOverlayView = castMiniMediaControlsBlurredBackgroundImageOverlayView;
        this.castMiniMediaControlsBlurredBackgroundImageView = castMiniMediaControlsBlurredBackgroundImageView;
        this.castMiniMediaControlsContainer = castMiniMediaControlsContainer;
        this.castMiniMediaControlsContentImageView = castMiniMediaControlsContentImageView;
        this.castMiniMediaControlsContentSubtitle = castMiniMediaControlsContentSubtitle;
        this.castMiniMediaControlsContentTitle = castMiniMediaControlsContentTitle;
        this.castMiniMediaControlsLayout = castMiniMediaControlsLayout;
        this.castMiniMediaControlsPlayPauseButton = castMiniMediaControlsPlayPauseButton;
        this.castMiniMediaControlsPlayPauseContainer = castMiniMediaControlsPlayPauseContainer;
        this.castMiniMediaControlsProgress = castMiniMediaControlsProgress;
        this.shimmerContentSubtitle = shimmerContentSubtitle;
        this.shimmerContentTitle = shimmerContentTitle;
    }

    public abstract void setViewModel(@Nullable JasperCastMiniMediaControlsViewModel viewModel);

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public JasperCastMiniMediaControlsViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @NonNull
    public static JasperCastMiniControllerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<JasperCastMiniControllerFragmentBinding>inflateInternal(inflater, R.layout.jasper_cast_mini_controller_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JasperCastMiniControllerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<JasperCastMiniControllerFragmentBinding>inflateInternal(inflater, R.layout.jasper_cast_mini_controller_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static JasperCastMiniControllerFragmentBinding bind(@NonNull View view) {
        return (JasperCastMiniControllerFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.jasper_cast_mini_controller_fragment);
    }
}
