/*
 * Declares the typed handle for the TV minimized-player overlay layout: five public view
 * references, two bindable variables, and static factories that inflate that layout or attach to
 * it. Callers get an instance through inflate or bind, then hand it a view model and a lifecycle
 * owner wrapper through the abstract setters, whose concrete versions decide when views are
 * refreshed. The getters just return whatever was last stored, with no copying or rebinding.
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

public abstract class ViewJasperTvMinimizedPlayerOverlayBinding extends ViewDataBinding {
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
   * Holds the last value passed to setLifecycleOwnerWrapper and is null until then; the concrete
   * class reads it while binding views.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * Holds the last view model passed to setViewModel and is null until then; with null, the
   * concrete class binds every view to null.
   */
  @Bindable
  protected JasperMinimizedPlayerViewModel mViewModel;

  /**
   * Receives views the concrete class has already located and stores each as a final field, so
   * every reference stays fixed for the binding's lifetime; _localFieldCount is passed on to the
   * base class.
   */
  public ViewJasperTvMinimizedPlayerOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backToVideo, ConstraintLayout minimizedPlayerContainer,
      TextView minimizedPlayerTitle, ConstraintLayout referenceFrame, ImageButton restartButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToVideo = backToVideo;
    this.minimizedPlayerContainer = minimizedPlayerContainer;
    this.minimizedPlayerTitle = minimizedPlayerTitle;
    this.referenceFrame = referenceFrame;
    this.restartButton = restartButton;
  }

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

  /**
   * Uses the app-wide default binding component; when attachToRoot is true, the inflated overlay
   * is added to root as with LayoutInflater.
   */
  @NonNull
  public static ViewJasperTvMinimizedPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvMinimizedPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvMinimizedPlayerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_minimized_player_overlay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ViewJasperTvMinimizedPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvMinimizedPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvMinimizedPlayerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_minimized_player_overlay, null, false, component);
  }

  /**
   * Wraps a view already inflated from view_jasper_tv_minimized_player_overlay; the result is cast
   * to this type, so the view should come from that layout.
   */
  public static ViewJasperTvMinimizedPlayerOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvMinimizedPlayerOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvMinimizedPlayerOverlayBinding) bind(component, view, R.layout.view_jasper_tv_minimized_player_overlay);
  }
}
