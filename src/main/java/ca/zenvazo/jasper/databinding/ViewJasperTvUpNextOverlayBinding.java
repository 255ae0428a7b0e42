/*
 * Holds typed references to the view_jasper_tv_up_next_overlay layout: the binding of the included
 * base overlay layout, a FrameLayout container, and two bindable variables (a view model and a
 * lifecycle owner wrapper). Every static inflate and bind factory ends in a ViewDataBinding call
 * with this layout's id and returns the concrete subclass. Setters are abstract so the subclass
 * can mark the variable dirty and schedule a rebind. Getters only return the last stored field.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvUpNextOverlayBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ca.zenvazo.jasper.databinding.ViewJasperTvBaseMinimizedPlayerOverlayBinding base;

  @NonNull
  public final android.widget.FrameLayout tvWatchNextContainer;

  @Bindable
  protected JasperUpNextMinimizedPlayerOverlayViewModel mViewModel;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the two
   * views are stored exactly as handed in by the subclass.
   */
  public ViewJasperTvUpNextOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ca.zenvazo.jasper.databinding.ViewJasperTvBaseMinimizedPlayerOverlayBinding base,
      android.widget.FrameLayout tvWatchNextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.base = base;
    this.tvWatchNextContainer = tvWatchNextContainer;
  }

  public abstract void setViewModel(@Nullable JasperUpNextMinimizedPlayerOverlayViewModel viewModel);

  @Nullable
  public JasperUpNextMinimizedPlayerOverlayViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  @NonNull
  public static ViewJasperTvUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component registered with DataBindingUtil; when attachToRoot is
    // true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperTvUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates the up-next overlay layout, whatever the caller's root.
    return ViewDataBinding.<ViewJasperTvUpNextOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_up_next_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvUpNextOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvUpNextOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_up_next_overlay, null, false, component);
  }

  public static ViewJasperTvUpNextOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvUpNextOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from this same layout, because the lookup is by
    // this layout id.
    return (ViewJasperTvUpNextOverlayBinding)bind(component, view, R.layout.view_jasper_tv_up_next_overlay);
  }
}
