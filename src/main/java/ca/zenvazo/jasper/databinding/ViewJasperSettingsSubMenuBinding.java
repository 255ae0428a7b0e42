/*
 * Declares the typed handle for the settings sub-menu layout. It holds a back button and three
 * nested bindings for the advanced, HDR and playback speed panels, plus the same lifecycle owner
 * wrapper and JasperSettingsViewModel variables as the main menu. All static inflate and bind
 * methods target R.layout.view_jasper_settings_sub_menu, and the short forms supply
 * DataBindingUtil's default component. The abstract setters are left to a subclass.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperSettingsSubMenuBinding extends ViewDataBinding {
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperSettingsViewModel mViewModel;

  /**
   * The included panels are exposed as their own binding objects rather than as views, so callers
   * reach their views through those objects.
   */
  @NonNull
  public final ViewJasperPlayerSettingsAdvancedSettingsBinding advancedSettings;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ViewJasperPlayerSettingsHdrBinding hdrSettings;

  @NonNull
  public final ViewJasperPlayerSettingsPlaybackSpeedBinding playbackSpeedSettings;

  /**
   * The subclass locates the views and nested bindings and passes them in; this constructor only
   * stores them and hands _localFieldCount to ViewDataBinding unchanged.
   */
  public ViewJasperSettingsSubMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewJasperPlayerSettingsAdvancedSettingsBinding advancedSettings,
      ImageButton backButton, ViewJasperPlayerSettingsHdrBinding hdrSettings,
      ViewJasperPlayerSettingsPlaybackSpeedBinding playbackSpeedSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedSettings = advancedSettings;
    this.backButton = backButton;
    this.hdrSettings = hdrSettings;
    this.playbackSpeedSettings = playbackSpeedSettings;
  }

  @NonNull
  public static ViewJasperSettingsSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the deprecated overload with the default component, so both paths inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  //--- regular inflate
  @NonNull
  public static ViewJasperSettingsSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewJasperSettingsSubMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperSettingsSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewJasperSettingsSubMenuBinding) ViewDataBinding.<ViewJasperSettingsSubMenuBinding>inflateInternal(inflater, R.layout.view_jasper_settings_sub_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperSettingsSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is not attached to a parent, so the caller must add the returned root view
    // itself.
    return (ViewJasperSettingsSubMenuBinding) ViewDataBinding.<ViewJasperSettingsSubMenuBinding>inflateInternal(inflater, R.layout.view_jasper_settings_sub_menu, null, false, component);
  }

  @Deprecated
  public static ViewJasperSettingsSubMenuBinding bind(@NonNull View view, @Nullable Object component
      ) {
    // The base bind call is keyed by the sub-menu layout id, and its result is cast to this type.
    return (ViewJasperSettingsSubMenuBinding)bind(component, view, R.layout.view_jasper_settings_sub_menu);
  }

  /**
   * The setter is abstract so the implementing class can mark its own dirty state when the wrapper
   * changes.
   */
  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  /**
   * This returns the last wrapper passed to the setter, or null before the first call.
   */
  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The same settings view model type as the main menu is used, so one instance can back both
   * layouts.
   */
  public abstract void setViewModel(@Nullable JasperSettingsViewModel viewModel);

  @Nullable
  public JasperSettingsViewModel getViewModel() {
    return mViewModel;
  }
}
