/*
 * Gives typed access to the fourteen views of the up-next overlay layout and holds its two
 * bindable variables, a lifecycle owner wrapper and an up-next overlay view model. The views
 * include a background image with two landscape gradient views, back and fullscreen image buttons,
 * two TextView fields named as play and upsell buttons, and text fields for the recommended
 * content name, type and subtitle. Callers get an instance through inflate or bind, which resolve
 * the layout resource and return a concrete subclass. That subclass implements the two abstract
 * setters and decides how a new value reaches the views.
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
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

@SuppressWarnings("all")
public abstract class ViewJasperUpNextOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Typed as a plain View, so only View methods are available without a cast. The same holds for
   * the vertical gradient below.
   */
  @NonNull
  public final View backgroundLandscapeHorizontalGradient;

  @NonNull
  public final View backgroundLandscapeVerticalGradient;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final TextView playButton;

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

  /**
   * Protected, so the subclass can read it when it rebinds. The getter returns whatever the last
   * setter call stored, which may be null.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperUpNextMinimizedPlayerOverlayViewModel mViewModel;

  /**
   * The parameters are assigned one to one to the final fields. Every view reference is fixed at
   * construction and cannot be replaced later.
   */
  public ViewJasperUpNextOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, ImageView backgroundImage,
      View backgroundLandscapeHorizontalGradient, View backgroundLandscapeVerticalGradient,
      LinearLayout buttonsContainer, ImageButton fullscreenButton, TextView playButton,
      ConstraintLayout recommendedContentContainer, LinearLayout textContainer,
      TextView upsellButton, ConstraintLayout watchNextContainer, TextView watchNextContentName,
      TextView watchNextContentType, TextView watchNextSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backgroundImage = backgroundImage;
    this.backgroundLandscapeHorizontalGradient = backgroundLandscapeHorizontalGradient;
    this.backgroundLandscapeVerticalGradient = backgroundLandscapeVerticalGradient;
    this.buttonsContainer = buttonsContainer;
    this.fullscreenButton = fullscreenButton;
    this.playButton = playButton;
    this.recommendedContentContainer = recommendedContentContainer;
    this.textContainer = textContainer;
    this.upsellButton = upsellButton;
    this.watchNextContainer = watchNextContainer;
    this.watchNextContentName = watchNextContentName;
    this.watchNextContentType = watchNextContentType;
    this.watchNextSubtitle = watchNextSubtitle;
  }

  /**
   * Abstract. The concrete subclass stores the value and schedules a rebind rather than touching
   * the views directly.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Same contract as setLifecycleOwnerWrapper. getViewModel reads back the stored field, not a
   * value taken from the views.
   */
  public abstract void setViewModel(@Nullable JasperUpNextMinimizedPlayerOverlayViewModel viewModel);

  @Nullable
  public JasperUpNextMinimizedPlayerOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the overload that takes a component, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_jasper_up_next_overlay and returns the binding
    // created for that layout, cast to this type.
    return ViewDataBinding.<ViewJasperUpNextOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_up_next_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // has no parent layout params.
    return ViewDataBinding.<ViewJasperUpNextOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_up_next_overlay, null, false, component);
  }

  public static ViewJasperUpNextOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperUpNextOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the view_jasper_up_next_overlay layout, because that layout id
    // selects the binding type that is cast here.
    return (ViewJasperUpNextOverlayBinding)bind(component, view, R.layout.view_jasper_up_next_overlay);
  }
}
