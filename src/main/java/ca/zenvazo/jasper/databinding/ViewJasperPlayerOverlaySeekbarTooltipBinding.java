/*
 * Holds typed references to the seek bar tooltip layout. The constructor fills three view fields,
 * and the class declares two bindable variables: a tooltip view model and a lifecycle owner
 * wrapper. Their setters are abstract, so a concrete subclass decides how a value is stored and
 * applied, while the getters simply return the protected fields. As with the overlay binding,
 * every static factory funnels into ViewDataBinding.inflateInternal or bind with the tooltip
 * layout id, and overloads without a component supply the default one from DataBindingUtil.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperPlayerOverlaySeekbarTooltipBinding extends ViewDataBinding {
  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final LinearLayoutCompat tooltipWrapper;

  @Bindable
  protected JasperSeekBarTooltipViewModel mViewModel;

  /**
   * Null until a value is stored; getLifecycleOwnerWrapper returns it unchanged.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The tooltip views are assigned once here and are final afterwards; _localFieldCount goes on to
   * the base class.
   */
  public ViewJasperPlayerOverlaySeekbarTooltipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView elapsedTime, ImageView thumbnailIcon,
      LinearLayoutCompat tooltipWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elapsedTime = elapsedTime;
    this.thumbnailIcon = thumbnailIcon;
    this.tooltipWrapper = tooltipWrapper;
  }

  /**
   * Abstract: the concrete subclass decides how the model is stored and applied; null is an
   * accepted argument.
   */
  public abstract void setViewModel(@Nullable JasperSeekBarTooltipViewModel viewModel);

  @Nullable
  public JasperSeekBarTooltipViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like setViewModel; null is accepted.
   */
  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarTooltipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarTooltipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater; only the component is defaulted.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerOverlaySeekbarTooltipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The tooltip layout id selects the concrete binding that inflateInternal returns.
    return ViewDataBinding.<ViewJasperPlayerOverlaySeekbarTooltipBinding>inflateInternal(inflater, R.layout.view_jasper_player_overlay_seekbar_tooltip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerOverlaySeekbarTooltipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ViewJasperPlayerOverlaySeekbarTooltipBinding>inflateInternal(inflater, R.layout.view_jasper_player_overlay_seekbar_tooltip, null, false, component);
  }

  public static ViewJasperPlayerOverlaySeekbarTooltipBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated tooltip layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerOverlaySeekbarTooltipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the cast narrows it to
    // this class.
    return (ViewJasperPlayerOverlaySeekbarTooltipBinding)bind(component, view, R.layout.view_jasper_player_overlay_seekbar_tooltip);
  }
}
