/*
 * Declares the views and bindable variables for the player's advanced settings panel, which has
 * two overlay buttons and a titled header, and offers static inflate and bind entry points. All
 * overloads route to inflateInternal or ViewDataBinding.bind with the same layout resource, using
 * the default component when none is given. The setters are left to the concrete subclass, and the
 * getters return what those setters stored.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperAdvancedSettingsViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperPlayerSettingsAdvancedSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton debugOverlayButton;

  @NonNull
  public final AppCompatButton performanceOverlayButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final ImageView titleIcon;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperAdvancedSettingsViewModel mViewModel;

  /**
   * The views arrive already found in the inflated layout; _localFieldCount goes to the base
   * class, which tracks that many observable fields.
   */
  public ViewJasperPlayerSettingsAdvancedSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton debugOverlayButton,
      AppCompatButton performanceOverlayButton, TextView title, ConstraintLayout titleContainer,
      ImageView titleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugOverlayButton = debugOverlayButton;
    this.performanceOverlayButton = performanceOverlayButton;
    this.title = title;
    this.titleContainer = titleContainer;
    this.titleIcon = titleIcon;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperAdvancedSettingsViewModel viewModel);

  @Nullable
  public JasperAdvancedSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperPlayerSettingsAdvancedSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so the component most recently set on
    // DataBindingUtil applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerSettingsAdvancedSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerSettingsAdvancedSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the advanced settings layout; root supplies layout parameters, and attachToRoot
    // decides whether the view is also added to it.
    return ViewDataBinding.<ViewJasperPlayerSettingsAdvancedSettingsBinding>inflateInternal(inflater, R.layout.view_jasper_player_settings_advanced_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerSettingsAdvancedSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view comes back detached for the caller to add.
    return ViewDataBinding.<ViewJasperPlayerSettingsAdvancedSettingsBinding>inflateInternal(inflater, R.layout.view_jasper_player_settings_advanced_settings, null, false, component);
  }

  public static ViewJasperPlayerSettingsAdvancedSettingsBinding bind(@NonNull View view) {
    // The view must come from this layout, because the lookup is done by that layout resource.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerSettingsAdvancedSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so it must be the binding created for the advanced settings
    // layout.
    return (ViewJasperPlayerSettingsAdvancedSettingsBinding)bind(component, view, R.layout.view_jasper_player_settings_advanced_settings);
  }
}
