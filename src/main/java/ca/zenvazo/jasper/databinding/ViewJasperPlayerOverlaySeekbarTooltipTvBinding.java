/*
 * Declares the view references and bindable variables for the TV seek-bar tooltip layout and
 * provides the static ways to create one. Every inflate and bind overload funnels into
 * inflateInternal or ViewDataBinding.bind with the same layout resource, using the default binding
 * component when none is given. The concrete subclass supplies the setters and the rebind logic,
 * while the getters here only return what those setters stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarTooltipViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Abstract so that the layout's concrete binding fills in setLifecycleOwnerWrapper, setViewModel
 * and the rebind work.
 */
public abstract class ViewJasperPlayerOverlaySeekbarTooltipTvBinding extends ViewDataBinding {
  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final ImageView fastForwardIcon;

  @NonNull
  public final ConstraintLayout metaData;

  @NonNull
  public final ImageView rewindIcon;

  @NonNull
  public final ImageView thumbnailIcon;

  @NonNull
  public final LinearLayoutCompat tooltipWrapper;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperTvSeekBarTooltipViewModel mViewModel;

  /**
   * The view arguments arrive already looked up from the inflated layout; _localFieldCount is
   * forwarded so the base class tracks that many observable fields.
   */
  public ViewJasperPlayerOverlaySeekbarTooltipTvBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView elapsedTime, ImageView fastForwardIcon,
      ConstraintLayout metaData, ImageView rewindIcon, ImageView thumbnailIcon,
      LinearLayoutCompat tooltipWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elapsedTime = elapsedTime;
    this.fastForwardIcon = fastForwardIcon;
    this.metaData = metaData;
    this.rewindIcon = rewindIcon;
    this.thumbnailIcon = thumbnailIcon;
    this.tooltipWrapper = tooltipWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperTvSeekBarTooltipViewModel viewModel);

  @Nullable
  public JasperTvSeekBarTooltipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarTooltipTvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so the component most recently set on
    // DataBindingUtil applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarTooltipTvBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerOverlaySeekbarTooltipTvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the TV tooltip layout; attachToRoot decides whether the result is added to root,
    // while root still supplies layout parameters.
    return ViewDataBinding.<ViewJasperPlayerOverlaySeekbarTooltipTvBinding>inflateInternal(inflater, R.layout.view_jasper_player_overlay_seekbar_tooltip_tv, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerOverlaySeekbarTooltipTvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the view comes back detached for the caller to add.
    return ViewDataBinding.<ViewJasperPlayerOverlaySeekbarTooltipTvBinding>inflateInternal(inflater, R.layout.view_jasper_player_overlay_seekbar_tooltip_tv, null, false, component);
  }

  public static ViewJasperPlayerOverlaySeekbarTooltipTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerOverlaySeekbarTooltipTvBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout, because bind resolves the binding by that
    // layout resource before the cast.
    return (ViewJasperPlayerOverlaySeekbarTooltipTvBinding)bind(component, view, R.layout.view_jasper_player_overlay_seekbar_tooltip_tv);
  }
}
