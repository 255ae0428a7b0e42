/*
 * Describes the binding for the settings main menu. It exposes three text buttons, a close image
 * button, a title text, a title icon and a title container as fields for the code that drives the
 * menu. It carries a lifecycle owner wrapper and a settings view model. The enclosing settings
 * binding sets both during its own binding pass, giving this menu the same values as the sub menu.
 * Static factories inflate or bind its single layout resource, and the setters are left to a
 * subclass.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperSettingsMainMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton advancedSettingsButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AppCompatButton hdrButton;

  @NonNull
  public final AppCompatButton playbackSpeedButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final ImageView titleIcon;

  /**
   * Set by the settings binding's pass whenever its own wrapper or a full invalidation is dirty;
   * null is allowed.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Shares its type with the settings binding's view model, so the parent passes its value
   * straight through without conversion.
   */
  @Bindable
  protected JasperSettingsViewModel mViewModel;

  /**
   * Each view is handed in by a subclass after it locates them; the constructor only stores them.
   */
  public ViewJasperSettingsMainMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton advancedSettingsButton, ImageButton closeButton,
      AppCompatButton hdrButton, AppCompatButton playbackSpeedButton, TextView title,
      ConstraintLayout titleContainer, ImageView titleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedSettingsButton = advancedSettingsButton;
    this.closeButton = closeButton;
    this.hdrButton = hdrButton;
    this.playbackSpeedButton = playbackSpeedButton;
    this.title = title;
    this.titleContainer = titleContainer;
    this.titleIcon = titleIcon;
  }

  /**
   * Abstract, so the concrete binding decides how a new wrapper marks the views for rebinding.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperSettingsViewModel viewModel);

  @Nullable
  public JasperSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperSettingsMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument version.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperSettingsMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the main menu layout on its own; when the menu is included in the settings panel,
    // the panel's inflation builds this binding instead.
    return ViewDataBinding.<ViewJasperSettingsMainMenuBinding>inflateInternal(inflater, R.layout.view_jasper_settings_main_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperSettingsMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperSettingsMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view, since no parent is given and attachToRoot is false.
    return ViewDataBinding.<ViewJasperSettingsMainMenuBinding>inflateInternal(inflater, R.layout.view_jasper_settings_main_menu, null, false, component);
  }

  public static ViewJasperSettingsMainMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperSettingsMainMenuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from the main menu layout.
    return (ViewJasperSettingsMainMenuBinding)bind(component, view, R.layout.view_jasper_settings_main_menu);
  }
}
