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
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * View references for view_jasper_tv_performance_overlay: the list of performance values.
 */
public abstract class ViewJasperTvPerformanceOverlayBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tvPerformanceOverlayRecyclerView;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperPerformanceOverlayViewModel mViewModel;

  public ViewJasperTvPerformanceOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView tvPerformanceOverlayRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPerformanceOverlayRecyclerView = tvPerformanceOverlayRecyclerView;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperPerformanceOverlayViewModel viewModel);

  @Nullable
  public JasperPerformanceOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvPerformanceOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvPerformanceOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvPerformanceOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_performance_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvPerformanceOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvPerformanceOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvPerformanceOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_performance_overlay, null, false, component);
  }

  public static ViewJasperTvPerformanceOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvPerformanceOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvPerformanceOverlayBinding) bind(component, view, R.layout.view_jasper_tv_performance_overlay);
  }
}
