/*
 * Defines the typed binding for the ad overlay progress layout. It exposes elapsed and remaining
 * time texts, a progress bar and a TvPlayPauseImageButton. It also declares two bindable inputs: a
 * lifecycle owner wrapper and an ad overlay view model. The static inflate and bind overloads hand
 * this layout's resource id to the data binding library and cast the result to this type. The
 * getters read the protected fields, and the abstract setters must write those same fields so the
 * getters and binding passes agree.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvPlayPauseImageButton;
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperPlayerAdOverlayProgressBarTvBinding extends ViewDataBinding {
  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final TvPlayPauseImageButton playPauseButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView remainingTime;

  /**
   * Set only through setLifecycleOwnerWrapper; it is null until a caller supplies one.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Set only through setViewModel; it is null until a caller supplies one.
   */
  @Bindable
  protected JasperPlayerAdOverlayViewModel mViewModel;

  /**
   * The four view references are fixed here. The subclass's super call decides which mapped slot
   * fills each parameter, so the order must match.
   */
  public ViewJasperPlayerAdOverlayProgressBarTvBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView elapsedTime, TvPlayPauseImageButton playPauseButton,
      ProgressBar progressBar, TextView remainingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elapsedTime = elapsedTime;
    this.playPauseButton = playPauseButton;
    this.progressBar = progressBar;
    this.remainingTime = remainingTime;
  }

  /**
   * Implementations store the wrapper in mLifecycleOwnerWrapper; null is accepted.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Implementations store the view model in mViewModel; null is accepted.
   */
  public abstract void setViewModel(@Nullable JasperPlayerAdOverlayViewModel viewModel);

  @Nullable
  public JasperPlayerAdOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperPlayerAdOverlayProgressBarTvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the view is added to root; with false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerAdOverlayProgressBarTvBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerAdOverlayProgressBarTvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id decides which binding class the library builds, which is what makes this
    // return type valid.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_player_ad_overlay_progress_bar_tv, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerAdOverlayProgressBarTvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_player_ad_overlay_progress_bar_tv, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ViewJasperPlayerAdOverlayProgressBarTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerAdOverlayProgressBarTvBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperPlayerAdOverlayProgressBarTvBinding)bind(component, view, R.layout.view_jasper_player_ad_overlay_progress_bar_tv);
  }
}
