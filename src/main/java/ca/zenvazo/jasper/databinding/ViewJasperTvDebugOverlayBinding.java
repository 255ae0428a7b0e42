/*
 * Declares the typed binding for the debug overlay layout, exposing a recycler view and a
 * TvDebugModal view plus a lifecycle owner wrapper and an overlay view model as bindable
 * variables. The concrete subclass provides the view references and the setters. Static inflate
 * and bind overloads create the binding from this layout, using DataBindingUtil's default
 * component when none is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.TvDebugModal;
import ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvDebugOverlayBinding extends ViewDataBinding {
  /**
   * The modal is a custom view type inside the overlay layout, exposed so callers can reach it
   * directly through the binding.
   */
  @NonNull
  public final TvDebugModal tvDebugModal;

  @NonNull
  public final RecyclerView tvDebugOverlayRecyclerView;

  /**
   * The getters below only return what the subclass setters stored, null until set.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperDebugOverlayViewModel mViewModel;

  /**
   * The subclass passes the modal first and the recycler view second.
   */
  public ViewJasperTvDebugOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TvDebugModal tvDebugModal,
      RecyclerView tvDebugOverlayRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDebugModal = tvDebugModal;
    this.tvDebugOverlayRecyclerView = tvDebugOverlayRecyclerView;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperDebugOverlayViewModel viewModel);

  @Nullable
  public JasperDebugOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvDebugOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvDebugOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the overlay layout, optionally into a parent; the generic argument fixes the return
    // type.
    return ViewDataBinding.<ViewJasperTvDebugOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_debug_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvDebugOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvDebugOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching; the caller must add the returned root view itself.
    return ViewDataBinding.<ViewJasperTvDebugOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_debug_overlay, null, false, component);
  }

  public static ViewJasperTvDebugOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvDebugOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to an already inflated root of this layout, identified by its layout id.
    return (ViewJasperTvDebugOverlayBinding)bind(component, view, R.layout.view_jasper_tv_debug_overlay);
  }
}
