package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * View references for view_jasper_tv_debug_button_list_view: a debug row with its text and its button.
 */
public abstract class ViewJasperTvDebugButtonListViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton debugItemButton;

  @NonNull
  public final TextView debugItemText;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperDebugButtonViewModel mViewModel;

  public ViewJasperTvDebugButtonListViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton debugItemButton, TextView debugItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugItemButton = debugItemButton;
    this.debugItemText = debugItemText;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperDebugButtonViewModel viewModel);

  @Nullable
  public JasperDebugButtonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvDebugButtonListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvDebugButtonListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvDebugButtonListViewBinding>inflateInternal(inflater, R.layout.view_jasper_tv_debug_button_list_view, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvDebugButtonListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvDebugButtonListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvDebugButtonListViewBinding>inflateInternal(inflater, R.layout.view_jasper_tv_debug_button_list_view, null, false, component);
  }

  public static ViewJasperTvDebugButtonListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvDebugButtonListViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperTvDebugButtonListViewBinding) bind(component, view, R.layout.view_jasper_tv_debug_button_list_view);
  }
}
