/*
 * Declares the typed binding for the top-controls list item that has a tooltip. It holds final
 * references to three views: the image button, its container and the tooltip text view. It also
 * holds two bindable variables, a lifecycle owner wrapper and a button view model. Callers get an
 * instance through the static inflate overloads, which all end in ViewDataBinding.inflateInternal
 * with this item's layout resource, or through bind for a view already inflated from that layout.
 * The setters are abstract, so the subclass decides how a new value marks bindings dirty and
 * schedules a rebind. The getters only read the protected fields those setters write.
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
import ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder;
import ca.zenvazo.jasper.common.ui.TvTopControlsButton;
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonWithTooltipViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvTopControlsButtonWithTooltipListItemBinding extends ViewDataBinding {
  @NonNull
  public final TvImageButtonWithBorder topControlsButton;

  @NonNull
  public final TvTopControlsButton topControlsButtonContainer;

  @NonNull
  public final TextView topControlsTooltip;

  /**
   * Stays null until the subclass's setLifecycleOwnerWrapper runs, so getLifecycleOwnerWrapper
   * returns null before then.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperTopControlsButtonWithTooltipViewModel mViewModel;

  /**
   * Receives the views after the subclass has already located them. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its tracking of observed fields; the subclass passes 0.
   */
  public ViewJasperTvTopControlsButtonWithTooltipListItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TvImageButtonWithBorder topControlsButton,
      TvTopControlsButton topControlsButtonContainer, TextView topControlsTooltip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topControlsButton = topControlsButton;
    this.topControlsButtonContainer = topControlsButtonContainer;
    this.topControlsTooltip = topControlsTooltip;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperTopControlsButtonWithTooltipViewModel viewModel);

  @Nullable
  public JasperTopControlsButtonWithTooltipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvTopControlsButtonWithTooltipListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and ends in the overload that inflates with no
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvTopControlsButtonWithTooltipListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated item is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvTopControlsButtonWithTooltipListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvTopControlsButtonWithTooltipListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_top_controls_button_with_tooltip_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvTopControlsButtonWithTooltipListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvTopControlsButtonWithTooltipListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_top_controls_button_with_tooltip_list_item, null, false, component);
  }

  /**
   * Does not inflate. It wraps an existing view, and the layout id passed down tells which layout
   * that view must come from.
   */
  public static ViewJasperTvTopControlsButtonWithTooltipListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvTopControlsButtonWithTooltipListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvTopControlsButtonWithTooltipListItemBinding)bind(component, view, R.layout.view_jasper_tv_top_controls_button_with_tooltip_list_item);
  }
}
