/*
 * Gives typed access to the views of the TV watch-next overlay layout and holds its two bindable
 * variables, a lifecycle owner wrapper and a watch-next overlay view model. Callers get an
 * instance through inflate or bind, which resolve the layout resource and return a concrete
 * subclass. That subclass implements the two abstract setters and decides how a new value reaches
 * the views. The included base overlay binding is exposed as a field, so code can reach the shared
 * minimized-player views through it.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

@SuppressWarnings("all")
public abstract class ViewJasperTvWatchNextOverlayBinding extends ViewDataBinding {
  /**
   * Binding of the included base minimized-player overlay layout. The concrete subclass forwards
   * both variables into it when it rebinds.
   */
  @NonNull
  public final ViewJasperTvBaseMinimizedPlayerOverlayBinding base;

  @NonNull
  public final FrameLayout tvWatchNextContainer;

  /**
   * Only the subclass setter writes this field, and that setter also sets a dirty bit. Assigning
   * the field directly would skip that bit, so no rebind would follow.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperWatchNextMinimizedPlayerOverlayViewModel mViewModel;

  public ViewJasperTvWatchNextOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewJasperTvBaseMinimizedPlayerOverlayBinding base,
      FrameLayout tvWatchNextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.base = base;
    this.tvWatchNextContainer = tvWatchNextContainer;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind, so the views are
   * not updated during this call.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperWatchNextMinimizedPlayerOverlayViewModel viewModel);

  @Nullable
  public JasperWatchNextMinimizedPlayerOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvWatchNextOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvWatchNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvWatchNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvWatchNextOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_watch_next_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvWatchNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvWatchNextOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_watch_next_overlay, null, false, component);
  }

  /**
   * The view must come from the view_jasper_tv_watch_next_overlay layout, because that layout id
   * selects the binding type that is then cast to this class.
   */
  public static ViewJasperTvWatchNextOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvWatchNextOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvWatchNextOverlayBinding)bind(component, view, R.layout.view_jasper_tv_watch_next_overlay);
  }
}
