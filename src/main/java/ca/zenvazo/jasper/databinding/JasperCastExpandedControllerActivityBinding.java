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
import ca.zenvazo.jasper.viewmodels.cast.JasperCastRemoteViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Base binding of the expanded cast controller (portrait and landscape layouts). A view that one of
 * the two layouts lacks is null there, so callers read those fields as nullable.
 */
public abstract class JasperCastExpandedControllerActivityBinding extends ViewDataBinding {
    public final android.view.View blurredBackgroundImageOverlayView;
    public final android.widget.ImageView blurredBackgroundImageView;
    public final android.widget.LinearLayout bottomControlsContainer;
    public final android.widget.ImageButton buttonPlayPauseToggle;
    public final ca.zenvazo.jasper.databinding.ViewJasperCastBannerContainerBinding castBannerContainer;
    public final androidx.fragment.app.FragmentContainerView castFragmentContainerView;
    public final androidx.appcompat.widget.AppCompatButton castLiveIndicatorButton;
    public final ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarBinding castSeekBar;
    public final android.widget.TextView castStatus;
    public final androidx.constraintlayout.widget.ConstraintLayout castStatusContainer;
    public final android.widget.ImageButton chevron;
    public final android.widget.ImageButton closeCaptionButton;
    public final android.widget.ImageButton closedCaptionsButton;
    public final android.widget.ImageView contentImageView;
    public final android.widget.LinearLayout contentItemContainer;
    public final android.widget.TextView contentSubtitle;
    public final android.widget.ImageButton contentSwitcherButton;
    public final android.widget.TextView contentTitle;
    public final android.view.View controlsContainer;
    public final android.widget.ImageButton describedVideoButton;
    public final android.widget.TextView dismissAdButton;
    public final androidx.constraintlayout.widget.ConstraintLayout expandedControllerLayout;
    public final android.widget.ImageButton infoButton;
    public final android.widget.ImageButton languagesButton;
    public final android.widget.LinearLayout leftControlsContainer;
    public final android.widget.ImageButton muteButton;
    public final androidx.mediarouter.app.MediaRouteButton remoteMediaRouteButton;
    public final android.widget.LinearLayout rightControlsContainer;
    public final ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout shimmerContentSubtitle;
    public final ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout shimmerContentTitle;
    public final android.widget.ImageButton skipBackwardButton;
    public final android.widget.ImageButton skipForwardButton;
    public final android.widget.LinearLayout statusContainer;
    public final android.widget.LinearLayout topControlsContainers;

    @Bindable
    protected JasperCastRemoteViewModel mViewModel;

    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    protected JasperCastExpandedControllerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.view.View blurredBackgroundImageOverlayView,
            android.widget.ImageView blurredBackgroundImageView,
            android.widget.LinearLayout bottomControlsContainer,
            android.widget.ImageButton buttonPlayPauseToggle,
            ca.zenvazo.jasper.databinding.ViewJasperCastBannerContainerBinding castBannerContainer,
            androidx.fragment.app.FragmentContainerView castFragmentContainerView,
            androidx.appcompat.widget.AppCompatButton castLiveIndicatorButton,
            ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarBinding castSeekBar,
            android.widget.TextView castStatus,
            androidx.constraintlayout.widget.ConstraintLayout castStatusContainer,
            android.widget.ImageButton chevron,
            android.widget.ImageButton closeCaptionButton,
            android.widget.ImageButton closedCaptionsButton,
            android.widget.ImageView contentImageView,
            android.widget.LinearLayout contentItemContainer,
            android.widget.TextView contentSubtitle,
            android.widget.ImageButton contentSwitcherButton,
            android.widget.TextView contentTitle,
            android.view.View controlsContainer,
            android.widget.ImageButton describedVideoButton,
            android.widget.TextView dismissAdButton,
            androidx.constraintlayout.widget.ConstraintLayout expandedControllerLayout,
            android.widget.ImageButton infoButton,
            android.widget.ImageButton languagesButton,
            android.widget.LinearLayout leftControlsContainer,
            android.widget.ImageButton muteButton,
            androidx.mediarouter.app.MediaRouteButton remoteMediaRouteButton,
            android.widget.LinearLayout rightControlsContainer,
            ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout shimmerContentSubtitle,
            ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout shimmerContentTitle,
            android.widget.ImageButton skipBackwardButton,
            android.widget.ImageButton skipForwardButton,
            android.widget.LinearLayout statusContainer,
            android.widget.LinearLayout topControlsContainers) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurredBackgroundImageOverlayView = blurredBackgroundImageOverlayView;
        this.blurredBackgroundImageView = blurredBackgroundImageView;
        this.bottomControlsContainer = bottomControlsContainer;
        this.buttonPlayPauseToggle = buttonPlayPauseToggle;
        this.castBannerContainer = castBannerContainer;
        this.castFragmentContainerView = castFragmentContainerView;
        this.castLiveIndicatorButton = castLiveIndicatorButton;
        this.castSeekBar = castSeekBar;
        this.castStatus = castStatus;
        this.castStatusContainer = castStatusContainer;
        this.chevron = chevron;
        this.closeCaptionButton = closeCaptionButton;
        this.closedCaptionsButton = closedCaptionsButton;
        this.contentImageView = contentImageView;
        this.contentItemContainer = contentItemContainer;
        this.contentSubtitle = contentSubtitle;
        this.contentSwitcherButton = contentSwitcherButton;
        this.contentTitle = contentTitle;
        this.controlsContainer = controlsContainer;
        this.describedVideoButton = describedVideoButton;
        this.dismissAdButton = dismissAdButton;
        this.expandedControllerLayout = expandedControllerLayout;
        this.infoButton = infoButton;
        this.languagesButton = languagesButton;
        this.leftControlsContainer = leftControlsContainer;
        this.muteButton = muteButton;
        this.remoteMediaRouteButton = remoteMediaRouteButton;
        this.rightControlsContainer = rightControlsContainer;
        this.shimmerContentSubtitle = shimmerContentSubtitle;
        this.shimmerContentTitle = shimmerContentTitle;
        this.skipBackwardButton = skipBackwardButton;
        this.skipForwardButton = skipForwardButton;
        this.statusContainer = statusContainer;
        this.topControlsContainers = topControlsContainers;
    }

    public abstract void setViewModel(@Nullable JasperCastRemoteViewModel viewModel);

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public JasperCastRemoteViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @NonNull
    public static JasperCastExpandedControllerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<JasperCastExpandedControllerActivityBinding>inflateInternal(inflater, R.layout.jasper_cast_expanded_controller_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JasperCastExpandedControllerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<JasperCastExpandedControllerActivityBinding>inflateInternal(inflater, R.layout.jasper_cast_expanded_controller_activity, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static JasperCastExpandedControllerActivityBinding bind(@NonNull View view) {
        return (JasperCastExpandedControllerActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.jasper_cast_expanded_controller_activity);
    }
}
