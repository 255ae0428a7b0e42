/*
 * Declares the typed handle for the cast skip banner layout: an image, a label and the root
 * ConstraintLayout, plus a lifecycle wrapper and a skip view model as bindable variables. The
 * setters are abstract so a concrete subclass can pair storing a value with marking the binding
 * for rebind, while the getters return the protected fields directly. The container binding holds
 * an instance of this type for its included skip banner and feeds it both variables; standalone
 * use goes through the static inflate and bind factories for
 * R.layout.view_jasper_cast_skip_banner.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.cast.skip.JasperCastSkipViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperCastSkipBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerSkipViewImage;

  @NonNull
  public final TextView bannerSkipViewLabel;

  @NonNull
  public final ConstraintLayout castSkipBannerRoot;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperCastSkipViewModel mViewModel;

  /**
   * Stores the three views found in the layout; _localFieldCount goes to the base class as the
   * number of observable local fields.
   */
  public ViewJasperCastSkipBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerSkipViewImage, TextView bannerSkipViewLabel, ConstraintLayout castSkipBannerRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerSkipViewImage = bannerSkipViewImage;
    this.bannerSkipViewLabel = bannerSkipViewLabel;
    this.castSkipBannerRoot = castSkipBannerRoot;
  }

  /**
   * The container binding calls this when its own wrapper changes or when everything is
   * invalidated.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The container binding passes the container's skip view model here, or null when the container
   * itself is null.
   */
  public abstract void setViewModel(@Nullable JasperCastSkipViewModel viewModel);

  @Nullable
  public JasperCastSkipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperCastSkipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperCastSkipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the skip banner layout into root, attaching it only when attachToRoot is true, and
    // returns the binding the base class builds for it.
    return ViewDataBinding.<ViewJasperCastSkipBannerBinding>inflateInternal(inflater, R.layout.view_jasper_cast_skip_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperCastSkipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperCastSkipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view unattached and without parent layout params.
    return ViewDataBinding.<ViewJasperCastSkipBannerBinding>inflateInternal(inflater, R.layout.view_jasper_cast_skip_banner, null, false, component);
  }

  public static ViewJasperCastSkipBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperCastSkipBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of the skip banner layout, since the lookup uses that
    // layout id.
    return (ViewJasperCastSkipBannerBinding)bind(component, view, R.layout.view_jasper_cast_skip_banner);
  }
}
