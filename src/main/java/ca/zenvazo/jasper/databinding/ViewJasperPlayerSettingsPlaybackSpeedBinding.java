/*
 * Abstract binding for the playback speed settings layout. It exposes the options list, title,
 * title container and title icon, and stores a lifecycle owner wrapper and a playback speeds view
 * model for the subclass to bind. The static inflate and bind overloads without a component supply
 * DataBindingUtil's default one and delegate to the variants that take a component. Those variants
 * reach ViewDataBinding with the playback speed layout id. The setters are left abstract so the
 * subclass can mark its pending state.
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
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedsViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperPlayerSettingsPlaybackSpeedBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor and never reassigned.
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
   * Null until the subclass setter stores a wrapper.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Null until set; the subclass binds nothing from it while it is null.
   */
  @Bindable
  protected JasperPlaybackSpeedsViewModel mViewModel;

  public ViewJasperPlayerSettingsPlaybackSpeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView options, TextView title, ConstraintLayout titleContainer,
      ImageView titleIcon) {
    // The subclass passes 0 here, since it tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.options = options;
    this.title = title;
    this.titleContainer = titleContainer;
    this.titleIcon = titleIcon;
  }

  @NonNull
  public static ViewJasperPlayerSettingsPlaybackSpeedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and, through the deprecated overload, no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerSettingsPlaybackSpeedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerSettingsPlaybackSpeedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot go straight to the base inflation; the component may be null.
    return ViewDataBinding.<ViewJasperPlayerSettingsPlaybackSpeedBinding>inflateInternal(inflater, R.layout.view_jasper_player_settings_playback_speed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerSettingsPlaybackSpeedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperPlayerSettingsPlaybackSpeedBinding>inflateInternal(inflater, R.layout.view_jasper_player_settings_playback_speed, null, false, component);
  }

  public static ViewJasperPlayerSettingsPlaybackSpeedBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerSettingsPlaybackSpeedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base result is cast to this binding type.
    return (ViewJasperPlayerSettingsPlaybackSpeedBinding)bind(component, view, R.layout.view_jasper_player_settings_playback_speed);
  }

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The subclass stores the wrapper, sets a dirty bit and schedules a rebind.
   */
  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public JasperPlaybackSpeedsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable JasperPlaybackSpeedsViewModel viewModel);
}
