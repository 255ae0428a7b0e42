/*
 * Declares the abstract data-binding class for the minimized-player overlay layout, exposing five
 * views and two bindable variables: a lifecycle-owner wrapper and the minimized-player view model.
 * The concrete subclass supplies the setters and the logic that pushes view-model data into the
 * views. Every inflate overload funnels into ViewDataBinding.inflateInternal with this layout's
 * resource id, and both bind overloads go through ViewDataBinding.bind. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperMinimizedPlayerOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView backToVideo;

  @NonNull
  public final ConstraintLayout minimizedPlayerContainer;

  @NonNull
  public final TextView minimizedPlayerTitle;

  @NonNull
  public final ConstraintLayout referenceFrame;

  @NonNull
  public final ImageButton restartButton;

  /**
   * Only stored here; the subclass setter assigns it, marks it dirty and schedules a rebind, so
   * the views take the change at the next binding pass rather than at once.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Read at each binding pass; when it is null, the subclass hands null child view models to every
   * bound view.
   */
  @Bindable
  protected JasperMinimizedPlayerViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * zero.
   */
  public ViewJasperMinimizedPlayerOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backToVideo, ConstraintLayout minimizedPlayerContainer,
      TextView minimizedPlayerTitle, ConstraintLayout referenceFrame, ImageButton restartButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToVideo = backToVideo;
    this.minimizedPlayerContainer = minimizedPlayerContainer;
    this.minimizedPlayerTitle = minimizedPlayerTitle;
    this.referenceFrame = referenceFrame;
    this.restartButton = restartButton;
  }

  /**
   * Abstract because the subclass must also flag the variable dirty and request a rebind, and a
   * binding pass only runs for set flags.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperMinimizedPlayerViewModel viewModel);

  @Nullable
  public JasperMinimizedPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperMinimizedPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperMinimizedPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperMinimizedPlayerOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperMinimizedPlayerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_minimized_player_overlay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperMinimizedPlayerOverlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperMinimizedPlayerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_minimized_player_overlay, null, false, component);
  }

  public static ViewJasperMinimizedPlayerOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperMinimizedPlayerOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout; the layout id tells
    // ViewDataBinding which binding class to build.
    return (ViewJasperMinimizedPlayerOverlayBinding)bind(component, view, R.layout.view_jasper_minimized_player_overlay);
  }
}
