/*
 * Declares the typed handle for the view_jasper_tv_end_screen_overlay layout: two image buttons
 * with tooltip labels, a background image, an extra background view, and bindable lifecycle
 * wrapper and end screen view model variables. Factories inflate or bind through ViewDataBinding
 * with this layout id. The subclass implements the setters, which schedule a rebind that pushes
 * the view model's button, label and image models into these views.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder;
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvEndScreenOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvEndScreenOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TvImageButtonWithBorder backButton;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Typed as a plain View and, in the implementation, found only by its id; it receives no view
   * model data.
   */
  @NonNull
  public final View backgroundImage1;

  @NonNull
  public final TvImageButtonWithBorder restartButton;

  @NonNull
  public final TextView tooltipBack;

  @NonNull
  public final TextView tooltipRestart;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperTvEndScreenOverlayViewModel mViewModel;

  /**
   * The subclass passes the six views in this parameter order, which differs from the index order
   * of its bindings array, so any reordering here must be matched by its casts.
   */
  public ViewJasperTvEndScreenOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TvImageButtonWithBorder backButton, ImageView backgroundImage,
      View backgroundImage1, TvImageButtonWithBorder restartButton, TextView tooltipBack,
      TextView tooltipRestart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backgroundImage = backgroundImage;
    this.backgroundImage1 = backgroundImage1;
    this.restartButton = restartButton;
    this.tooltipBack = tooltipBack;
    this.tooltipRestart = tooltipRestart;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Setting a new view model causes all five bound views to be refreshed on the next pass, not
   * just the ones whose child model changed.
   */
  public abstract void setViewModel(@Nullable JasperTvEndScreenOverlayViewModel viewModel);

  @Nullable
  public JasperTvEndScreenOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvEndScreenOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvEndScreenOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvEndScreenOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvEndScreenOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_end_screen_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvEndScreenOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvEndScreenOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_end_screen_overlay, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating one; the cast expects the
   * view to come from view_jasper_tv_end_screen_overlay.
   */
  public static ViewJasperTvEndScreenOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvEndScreenOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvEndScreenOverlayBinding)bind(component, view, R.layout.view_jasper_tv_end_screen_overlay);
  }
}
