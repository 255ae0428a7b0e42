/*
 * Holds the two bindable variables for one bottom button list item and provides the inflate and
 * bind entry points for its layout. The layout exposes no named child views, so the constructor
 * only forwards to ViewDataBinding, and the setters are left to a subclass.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvBottomButtonListItemBinding extends ViewDataBinding {
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperPanelButtonViewModel mViewModel;

  public ViewJasperTvBottomButtonListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperPanelButtonViewModel viewModel);

  @Nullable
  public JasperPanelButtonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvBottomButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvBottomButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvBottomButtonListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_bottom_button_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvBottomButtonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvBottomButtonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvBottomButtonListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_bottom_button_list_item, null, false, component);
  }

  /**
   * The view must be the root of view_jasper_tv_bottom_button_list_item, and the result is cast to
   * this type.
   */
  public static ViewJasperTvBottomButtonListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvBottomButtonListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvBottomButtonListItemBinding)bind(component, view, R.layout.view_jasper_tv_bottom_button_list_item);
  }
}
