/*
 * Abstract binding for the HDR settings layout. It holds the four views the layout exposes and the
 * two bindable variables, and offers static factories that inflate the layout or attach to an
 * existing view. Each overload without a component falls through to the one that takes a
 * component, with DataBindingUtil's default component filled in. Those overloads reach
 * ViewDataBinding with this layout's resource id. The setters are abstract, so the concrete
 * subclass decides how a change is recorded and when views are updated; the getters just return
 * the stored fields.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.settings.JasperHDRSettingsViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperPlayerSettingsHdrBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from a view the subclass found while mapping the hierarchy.
   */
  @NonNull
  public final RecyclerView options;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final ImageView titleIcon;

  /**
   * Written by the subclass setter and null until one is given.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Read by the subclass during binding; a null value leaves every child view model unread.
   */
  @Bindable
  protected JasperHDRSettingsViewModel mViewModel;

  public ViewJasperPlayerSettingsHdrBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView options, TextView title, ConstraintLayout titleContainer,
      ImageView titleIcon) {
    // _localFieldCount is the number of observables the binding tracks; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.options = options;
    this.title = title;
    this.titleContainer = titleContainer;
    this.titleIcon = titleIcon;
  }

  @NonNull
  public static ViewJasperPlayerSettingsHdrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerSettingsHdrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerSettingsHdrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null and is passed through unchanged to the base inflation.
    return ViewDataBinding.<ViewJasperPlayerSettingsHdrBinding>inflateInternal(inflater, R.layout.view_jasper_player_settings_hdr, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerSettingsHdrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperPlayerSettingsHdrBinding>inflateInternal(inflater, R.layout.view_jasper_player_settings_hdr, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, casting the base result to this type.
   */
  public static ViewJasperPlayerSettingsHdrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerSettingsHdrBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperPlayerSettingsHdrBinding)bind(component, view, R.layout.view_jasper_player_settings_hdr);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Implementations record a dirty bit and request a rebind rather than touching views directly.
   */
  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public JasperHDRSettingsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable JasperHDRSettingsViewModel viewModel);
}
