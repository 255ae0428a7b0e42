/*
 * Declares the abstract data-binding class for the overlay-holder layout, whose only exposed view
 * is a FrameLayout container; the layout declares no bindable variables. Inflate overloads without
 * a component pass DataBindingUtil's default one, and all of them end in
 * ViewDataBinding.inflateInternal with this layout's id. bind goes through ViewDataBinding.bind
 * with the same id.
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

public abstract class ViewJasperMinimizedPlayerOverlayHolderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout minimizedPlayerOverlayContainer;

  /**
   * The concrete subclass passes a local field count of zero, because nothing in this layout is
   * observed.
   */
  public ViewJasperMinimizedPlayerOverlayHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout minimizedPlayerOverlayContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.minimizedPlayerOverlayContainer = minimizedPlayerOverlayContainer;
  }

  @NonNull
  public static ViewJasperMinimizedPlayerOverlayHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded, so with a non-null root and true the inflated view is added to
    // that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperMinimizedPlayerOverlayHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperMinimizedPlayerOverlayHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperMinimizedPlayerOverlayHolderBinding>inflateInternal(inflater, R.layout.view_jasper_minimized_player_overlay_holder, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperMinimizedPlayerOverlayHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperMinimizedPlayerOverlayHolderBinding>inflateInternal(inflater, R.layout.view_jasper_minimized_player_overlay_holder, null, false, component);
  }

  public static ViewJasperMinimizedPlayerOverlayHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperMinimizedPlayerOverlayHolderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this holder layout.
    return (ViewJasperMinimizedPlayerOverlayHolderBinding)bind(component, view, R.layout.view_jasper_minimized_player_overlay_holder);
  }
}
