package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * View references for view_jasper_tv_performance_value_view: one value of the TV performance overlay.
 */
public abstract class ViewJasperTvPerformanceValueViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemText;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperPerformanceItemViewModel mViewModel;

  public ViewJasperTvPerformanceValueViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperPerformanceItemViewModel viewModel);

  @Nullable
  public JasperPerformanceItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvPerformanceValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvPerformanceValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvPerformanceValueViewBinding>inflateInternal(inflater, R.layout.view_jasper_tv_performance_value_view, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvPerformanceValueViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvPerformanceValueViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvPerformanceValueViewBinding>inflateInternal(inflater, R.layout.view_jasper_tv_performance_value_view, null, false, component);
  }

  public static ViewJasperTvPerformanceValueViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvPerformanceValueViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvPerformanceValueViewBinding) bind(component, view, R.layout.view_jasper_tv_performance_value_view);
  }
}
