/*
 * Declares the typed binding for the next-episode top-controls list item. It holds final
 * references to seven views: the image button and its container, the tooltip text view, a card,
 * two frame layouts and a constraint layout. It also holds bindable fields for a lifecycle owner
 * wrapper and the next-episode view model. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with this item's layout resource, and bind wraps a view already
 * inflated from that layout. The setters are abstract, so the subclass controls dirty marking and
 * rebinding, while the getters just return the protected fields.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder;
import ca.zenvazo.jasper.common.ui.TvTopControlsButton;
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvTopControlsNextEpisodeButtonListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout customTooltipContainer;

  @NonNull
  public final FrameLayout defaultTooltipContainer;

  @NonNull
  public final CardView nextEpisodeTooltip;

  @NonNull
  public final TvImageButtonWithBorder topControlsButton;

  @NonNull
  public final TvTopControlsButton topControlsButtonContainer;

  @NonNull
  public final TextView topControlsTooltip;

  @NonNull
  public final ConstraintLayout tvUpNextView;

  /**
   * Null until setLifecycleOwnerWrapper runs. The subclass passes it to each binder call and to
   * the nested card binding.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Typed to the next-episode model rather than the general tooltip button model, so only that
   * model can be bound through setViewModel.
   */
  @Bindable
  protected JasperTopControlsButtonNextEpisode mViewModel;

  /**
   * Views arrive already located. The subclass's super call maps bindings[5], [7], [6], [1], [0],
   * [3] and [2] to these seven view parameters in this order, so the order here and there must
   * match.
   */
  public ViewJasperTvTopControlsNextEpisodeButtonListItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, FrameLayout customTooltipContainer,
      FrameLayout defaultTooltipContainer, CardView nextEpisodeTooltip,
      TvImageButtonWithBorder topControlsButton, TvTopControlsButton topControlsButtonContainer,
      TextView topControlsTooltip, ConstraintLayout tvUpNextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTooltipContainer = customTooltipContainer;
    this.defaultTooltipContainer = defaultTooltipContainer;
    this.nextEpisodeTooltip = nextEpisodeTooltip;
    this.topControlsButton = topControlsButton;
    this.topControlsButtonContainer = topControlsButtonContainer;
    this.topControlsTooltip = topControlsTooltip;
    this.tvUpNextView = tvUpNextView;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperTopControlsButtonNextEpisode viewModel);

  @Nullable
  public JasperTopControlsButtonNextEpisode getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Ends in the two-argument overload with the default component, which inflates with no parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the item is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path reaches here or the overload below with this layout resource, so the
    // returned binding always matches this item's layout.
    return ViewDataBinding.<ViewJasperTvTopControlsNextEpisodeButtonListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_top_controls_next_episode_button_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvTopControlsNextEpisodeButtonListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_top_controls_next_episode_button_list_item, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; the layout id passed down identifies which layout
   * the view must come from.
   */
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvTopControlsNextEpisodeButtonListItemBinding)bind(component, view, R.layout.view_jasper_tv_top_controls_next_episode_button_list_item);
  }
}
