/*
 * Declares the typed handle for the view_jasper_tv_debug_text_list_view layout: one text view
 * reference and two bindable variables, a lifecycle owner wrapper and a debug text view model. The
 * static inflate and bind factories all resolve the binding through ViewDataBinding with this
 * layout id. Callers get back a subclass instance whose setters record the change and schedule a
 * rebind.
 */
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
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoTextViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvDebugTextListViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView debugItemText;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperDebugInfoTextViewModel mViewModel;

  /**
   * The concrete subclass passes in the text view it located in the inflated hierarchy.
   * _localFieldCount is the number of observable fields it watches, and the implementation in this
   * document passes zero.
   */
  public ViewJasperTvDebugTextListViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView debugItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugItemText = debugItemText;
  }

  /**
   * Abstract so the implementation can store the value, raise its dirty bit and request a rebind;
   * assigning the protected field directly would leave the bit clear, so the views would not be
   * refreshed.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperDebugInfoTextViewModel viewModel);

  @Nullable
  public JasperDebugInfoTextViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Both non-deprecated factories fill in DataBindingUtil's default component; with attachToRoot
   * true the new view is also added to root.
   */
  @NonNull
  public static ViewJasperTvDebugTextListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvDebugTextListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvDebugTextListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvDebugTextListViewBinding>inflateInternal(inflater, R.layout.view_jasper_tv_debug_text_list_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvDebugTextListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvDebugTextListViewBinding>inflateInternal(inflater, R.layout.view_jasper_tv_debug_text_list_view, null, false, component);
  }

  public static ViewJasperTvDebugTextListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvDebugTextListViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvDebugTextListViewBinding)bind(component, view, R.layout.view_jasper_tv_debug_text_list_view);
  }
}
