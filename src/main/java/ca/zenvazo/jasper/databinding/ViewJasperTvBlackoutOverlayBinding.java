/*
 * Declares the view fields and the two bindable variables for the blackout overlay layout, plus
 * static entry points that either inflate that layout or attach to a view that is already
 * inflated. The setters are abstract and a concrete subclass performs the actual binding, while
 * the getters return the stored fields directly.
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
import ca.zenvazo.jasper.viewmodels.player.blackout.JasperTvBlackoutOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperTvBlackoutOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TextView blackoutFallbackLabel;

  @NonNull
  public final ImageView blackoutImage;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperTvBlackoutOverlayViewModel mViewModel;

  public ViewJasperTvBlackoutOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView blackoutFallbackLabel, ImageView blackoutImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blackoutFallbackLabel = blackoutFallbackLabel;
    this.blackoutImage = blackoutImage;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperTvBlackoutOverlayViewModel viewModel);

  @Nullable
  public JasperTvBlackoutOverlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperTvBlackoutOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvBlackoutOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvBlackoutOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_blackout_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperTvBlackoutOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperTvBlackoutOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvBlackoutOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_tv_blackout_overlay, null, false, component);
  }

  /**
   * The view must be the root of view_jasper_tv_blackout_overlay; the result is cast to this type.
   */
  public static ViewJasperTvBlackoutOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvBlackoutOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvBlackoutOverlayBinding)bind(component, view, R.layout.view_jasper_tv_blackout_overlay);
  }
}
