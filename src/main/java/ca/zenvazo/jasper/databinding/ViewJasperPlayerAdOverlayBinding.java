/*
 * Defines the typed binding for the ad overlay layout. It exposes six views: back, cast,
 * fullscreen and play/pause buttons plus the top-left and top-right button containers. The binding
 * declares no bindable variables, so it works purely as a holder of view references. The static
 * inflate and bind overloads pass this layout's resource id to the data binding library and cast
 * the result to this type.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import ca.zenvazo.jasper.R;

public abstract class ViewJasperPlayerAdOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final LinearLayout topLeftButtonsContainer;

  @NonNull
  public final LinearLayout topRightButtonsContainer;

  /**
   * All six references are set once. The subclass picks the mapped slot for each parameter, so
   * this parameter order and its super call must stay in step.
   */
  public ViewJasperPlayerAdOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, MediaRouteButton castButton,
      ImageButton fullscreenButton, ImageButton playPauseButton,
      LinearLayout topLeftButtonsContainer, LinearLayout topRightButtonsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.castButton = castButton;
    this.fullscreenButton = fullscreenButton;
    this.playPauseButton = playPauseButton;
    this.topLeftButtonsContainer = topLeftButtonsContainer;
    this.topRightButtonsContainer = topRightButtonsContainer;
  }

  @NonNull
  public static ViewJasperPlayerAdOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the view is added to root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerAdOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerAdOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is created, which is what allows this return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_player_ad_overlay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerAdOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_player_ad_overlay, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ViewJasperPlayerAdOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerAdOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperPlayerAdOverlayBinding)bind(component, view, R.layout.view_jasper_player_ad_overlay);
  }
}
