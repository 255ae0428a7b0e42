/*
 * Declares the views and the two bindable variables of the watch-next overlay layout, plus static
 * entry points that inflate the layout or attach to an existing view. Every inflate overload ends
 * in inflateInternal with the watch-next layout resource. bind(View) wraps a view that already
 * exists. Both fall back to the default binding component when none is passed. Subclasses
 * implement the two setters and keep the dirty-flag logic; the getters here only return the stored
 * fields.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * ViewJasperWatchNextOverlayBindingImpl fills these sixteen fields from array slots. The two
 * gradients, the buttons container, the recommended content container and the text container get
 * views but no bound data.
 */
public abstract class ViewJasperWatchNextOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View backgroundLandscapeHorizontalGradient;

  @NonNull
  public final View backgroundLandscapeVerticalGradient;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final TextView playButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ConstraintLayout recommendedContentContainer;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView upsellButton;

  @NonNull
  public final ConstraintLayout watchNextContainer;

  @NonNull
  public final TextView watchNextContentName;

  @NonNull
  public final TextView watchNextContentType;

  @NonNull
  public final TextView watchNextSubtitle;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Typed as the watch-next overlay view model, so the subclass can read the previous and next
   * recommendation buttons from it.
   */
  @Bindable
  protected JasperWatchNextMinimizedPlayerOverlayViewModel mViewModel;

  /**
   * Parameter order must match the slot casts in the subclass constructor. Each view field is
   * final and set once here.
   */
  public ViewJasperWatchNextOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageView backgroundImage, View backgroundLandscapeHorizontalGradient,
      View backgroundLandscapeVerticalGradient, LinearLayout buttonsContainer,
      ImageButton fullscreenButton, ImageButton nextButton, TextView playButton,
      ImageButton previousButton, ConstraintLayout recommendedContentContainer,
      LinearLayout textContainer, TextView upsellButton, ConstraintLayout watchNextContainer,
      TextView watchNextContentName, TextView watchNextContentType, TextView watchNextSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backgroundImage = backgroundImage;
    this.backgroundLandscapeHorizontalGradient = backgroundLandscapeHorizontalGradient;
    this.backgroundLandscapeVerticalGradient = backgroundLandscapeVerticalGradient;
    this.buttonsContainer = buttonsContainer;
    this.fullscreenButton = fullscreenButton;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.previousButton = previousButton;
    this.recommendedContentContainer = recommendedContentContainer;
    this.textContainer = textContainer;
    this.upsellButton = upsellButton;
    this.watchNextContainer = watchNextContainer;
    this.watchNextContentName = watchNextContentName;
    this.watchNextContentType = watchNextContentType;
    this.watchNextSubtitle = watchNextSubtitle;
  }

  /**
   * Implementations store the wrapper, set a dirty bit and request a rebind, so the views update
   * on a later pass rather than during this call.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperWatchNextMinimizedPlayerOverlayViewModel viewModel);

  @Nullable
  public JasperWatchNextMinimizedPlayerOverlayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent using the default component, so the root view takes no layout params
   * from a parent.
   */
  @NonNull
  public static ViewJasperWatchNextOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperWatchNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root view is added to parent. In both cases a non-null
    // parent supplies the layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperWatchNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflation paths end here with the watch-next layout id. component may be null.
    return ViewDataBinding.<ViewJasperWatchNextOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_watch_next_overlay, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperWatchNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperWatchNextOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_watch_next_overlay, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ViewJasperWatchNextOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperWatchNextOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is the watch-next overlay.
    return (ViewJasperWatchNextOverlayBinding)bind(component, view, R.layout.view_jasper_watch_next_overlay);
  }
}
