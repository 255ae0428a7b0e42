/*
 * Describes the binding for a settings panel whose layout nests two menu layouts, a main menu and
 * a sub menu, each with its own binding object. These sit beside a background view and the
 * enclosing ConstraintLayout. It holds the same pair of bindable variables as the menu bindings, a
 * lifecycle owner wrapper and a settings view model, so a subclass can hand both down to the
 * menus. All static factories resolve to one layout resource, and the variable setters are left to
 * a subclass.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperSettingsBinding extends ViewDataBinding {
  /**
   * Nested binding for the included main menu layout; that menu's views are reached through it,
   * not through this class.
   */
  @NonNull
  public final ViewJasperSettingsMainMenuBinding mainMenu;

  @NonNull
  public final View panelBackground;

  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final ViewJasperSettingsSubMenuBinding subMenu;

  /**
   * Stored by the subclass setter and returned unchanged by the getter; null is allowed.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperSettingsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the settings
   * implementation passes two, one per nested menu.
   */
  public ViewJasperSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewJasperSettingsMainMenuBinding mainMenu, View panelBackground,
      ConstraintLayout settingsLayout, ViewJasperSettingsSubMenuBinding subMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainMenu = mainMenu;
    this.panelBackground = panelBackground;
    this.settingsLayout = settingsLayout;
    this.subMenu = subMenu;
  }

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
  public static ViewJasperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the settings layout, builds the nested menu bindings along with it
    // and returns the outer binding.
    return ViewDataBinding.<ViewJasperSettingsBinding>inflateInternal(inflater, R.layout.view_jasper_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view comes back detached and must be added to a hierarchy
    // by the caller.
    return ViewDataBinding.<ViewJasperSettingsBinding>inflateInternal(inflater, R.layout.view_jasper_settings, null, false, component);
  }

  public static ViewJasperSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from the settings layout, since the layout id decides which
    // binding class is built.
    return (ViewJasperSettingsBinding)bind(component, view, R.layout.view_jasper_settings);
  }
}
