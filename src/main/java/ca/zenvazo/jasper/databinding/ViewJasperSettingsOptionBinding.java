/*
 * Declares the typed handle for the settings option row layout. It holds the option text view, the
 * selected icon, the two bindable variables, and static inflate and bind entry points that all
 * resolve to R.layout.view_jasper_settings_option. The short overloads fill in DataBindingUtil's
 * default component and delegate to the deprecated overloads that take a component explicitly.
 * Setting the variables is left to the subclass, which schedules the view updates.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperSettingsOptionBinding extends ViewDataBinding {
  /**
   * Subclass setters write these protected fields, and the getters below return the last value
   * written, which is null until a setter runs.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperOptionListItemViewModel mViewModel;

  @NonNull
  public final TextView option;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * The subclass locates the views and passes them in; this constructor only stores them and hands
   * _localFieldCount to ViewDataBinding unchanged.
   */
  public ViewJasperSettingsOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView option, ImageView selectedIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.option = option;
    this.selectedIcon = selectedIcon;
  }

  @NonNull
  public static ViewJasperSettingsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  //--- regular inflate
  @NonNull
  public static ViewJasperSettingsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This form uses the default component, so it fits views whose binding needs no custom
   * component.
   */
  public static ViewJasperSettingsOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperSettingsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewJasperSettingsOptionBinding) ViewDataBinding.<ViewJasperSettingsOptionBinding>inflateInternal(inflater, R.layout.view_jasper_settings_option, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperSettingsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add the
    // returned root view to a hierarchy.
    return (ViewJasperSettingsOptionBinding) ViewDataBinding.<ViewJasperSettingsOptionBinding>inflateInternal(inflater, R.layout.view_jasper_settings_option, null, false, component);
  }

  @Deprecated
  public static ViewJasperSettingsOptionBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The base bind call is keyed by this layout id, and its result is cast to this type.
    return (ViewJasperSettingsOptionBinding)bind(component, view, R.layout.view_jasper_settings_option);
  }

  /**
   * The setter is abstract so the subclass can set its dirty bit and request a rebind in addition
   * to storing the value.
   */
  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Like the wrapper setter, the implementation decides when the option text and icon are
   * refreshed.
   */
  public abstract void setViewModel(@Nullable JasperOptionListItemViewModel viewModel);

  @Nullable
  public JasperOptionListItemViewModel getViewModel() {
    return mViewModel;
  }
}
