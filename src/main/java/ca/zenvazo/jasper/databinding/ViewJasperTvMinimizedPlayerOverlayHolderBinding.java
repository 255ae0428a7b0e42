/*
 * Typed handle for the holder layout, exposing a single FrameLayout container and declaring no
 * bindable variables. Static inflate and bind methods create this binding for
 * view_jasper_tv_minimized_player_overlay_holder or attach it to an existing view, and the
 * FrameLayout is the only view a caller reaches through it.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

public abstract class ViewJasperTvMinimizedPlayerOverlayHolderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tvMinimizedPlayerOverlayContainer;

  /**
   * The container is the only view passed in, and it is kept as a final field for the binding's
   * lifetime.
   */
  public ViewJasperTvMinimizedPlayerOverlayHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout tvMinimizedPlayerOverlayContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMinimizedPlayerOverlayContainer = tvMinimizedPlayerOverlayContainer;
  }

  /**
   * Passes on the default binding component; when attachToRoot is true, the inflated container is
   * added to root.
   */
  @NonNull
  public static ViewJasperTvMinimizedPlayerOverlayHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvMinimizedPlayerOverlayHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvMinimizedPlayerOverlayHolderBinding>inflateInternal(inflater, R.layout.view_jasper_tv_minimized_player_overlay_holder, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached; it uses the default component.
   */
  @NonNull
  public static ViewJasperTvMinimizedPlayerOverlayHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvMinimizedPlayerOverlayHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvMinimizedPlayerOverlayHolderBinding>inflateInternal(inflater, R.layout.view_jasper_tv_minimized_player_overlay_holder, null, false, component);
  }

  /**
   * The result is cast to this type, so the view passed in should come from the holder layout.
   */
  public static ViewJasperTvMinimizedPlayerOverlayHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvMinimizedPlayerOverlayHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvMinimizedPlayerOverlayHolderBinding) bind(component, view, R.layout.view_jasper_tv_minimized_player_overlay_holder);
  }
}
