package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * View references for view_jasper_tv_bottom_controls_overlay: the list of panel buttons that TvBottomControlsOverlay fills.
 */
public abstract class ViewJasperTvBottomControlsOverlayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView controlButtonsRecyclerView;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  public ViewJasperTvBottomControlsOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView controlButtonsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlButtonsRecyclerView = controlButtonsRecyclerView;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewJasperTvBottomControlsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvBottomControlsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvBottomControlsOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_bottom_controls_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvBottomControlsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvBottomControlsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvBottomControlsOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_bottom_controls_overlay, null, false, component);
  }

  public static ViewJasperTvBottomControlsOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvBottomControlsOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvBottomControlsOverlayBinding) bind(component, view, R.layout.view_jasper_tv_bottom_controls_overlay);
  }
}
