/*
 * Declares the typed binding for the top-controls overlay layout, whose only exposed view is the
 * RecyclerView holding the top control buttons. It declares no bindable variables, so callers take
 * the list from the field and fill it themselves. The inflate overloads end in
 * ViewDataBinding.inflateInternal with the overlay layout resource, and bind wraps an overlay view
 * already inflated from that layout.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.R;

public abstract class ViewJasperTvTopControlsOverlayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView topControlButtonsRecyclerView;

  /**
   * _localFieldCount goes to ViewDataBinding; the subclass passes 0 because nothing here is
   * observed.
   */
  public ViewJasperTvTopControlsOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView topControlButtonsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topControlButtonsRecyclerView = topControlButtonsRecyclerView;
  }

  @NonNull
  public static ViewJasperTvTopControlsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvTopControlsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component; attachToRoot decides whether the overlay is
    // added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvTopControlsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvTopControlsOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_top_controls_overlay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvTopControlsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ViewJasperTvTopControlsOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_top_controls_overlay, null, false, component);
  }

  /**
   * Wraps an existing overlay view without inflating; the view must come from the overlay layout.
   */
  public static ViewJasperTvTopControlsOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvTopControlsOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvTopControlsOverlayBinding)bind(component, view, R.layout.view_jasper_tv_top_controls_overlay);
  }
}
