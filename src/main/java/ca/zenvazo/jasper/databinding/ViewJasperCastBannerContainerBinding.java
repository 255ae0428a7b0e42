/*
 * Declares the typed handle for the cast banner container layout, which holds the ads, skip and
 * up-next banners as nested bindings beside a root ConstraintLayout. Its two bindable variables
 * are a lifecycle wrapper and a container view model; the concrete subclass implements their
 * setters and forwards the values to the nested bindings. The static inflate and bind factories
 * resolve R.layout.view_jasper_cast_banner_container through the ViewDataBinding base class, with
 * the overloads lacking a component passing DataBindingUtil's default one.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.cast.JasperCastBannerContainer;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperCastBannerContainerBinding extends ViewDataBinding {
  /**
   * A nested binding for an included layout rather than a View; its own root sits in this layout's
   * view tree.
   */
  @NonNull
  public final ViewJasperCastAdsBannerBinding adsBannerView;

  @NonNull
  public final ConstraintLayout castBannerContainerRoot;

  @NonNull
  public final ViewJasperCastSkipBannerBinding skipBannerView;

  @NonNull
  public final ViewJasperCastUpNextBannerBinding upNextBannerView;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperCastBannerContainer mViewModel;

  /**
   * The nested bindings arrive already created from the mapping of included layouts; this
   * constructor only stores them.
   */
  public ViewJasperCastBannerContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewJasperCastAdsBannerBinding adsBannerView,
      ConstraintLayout castBannerContainerRoot, ViewJasperCastSkipBannerBinding skipBannerView,
      ViewJasperCastUpNextBannerBinding upNextBannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsBannerView = adsBannerView;
    this.castBannerContainerRoot = castBannerContainerRoot;
    this.skipBannerView = skipBannerView;
    this.upNextBannerView = upNextBannerView;
  }

  /**
   * Abstract so the implementation can mark this variable dirty and later pass it to all three
   * nested bindings.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * The implementation stores the container and later reads each banner's view model from it.
   */
  public abstract void setViewModel(@Nullable JasperCastBannerContainer viewModel);

  @Nullable
  public JasperCastBannerContainer getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperCastBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperCastBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the container layout, and with it the three included banners, attaching it to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ViewJasperCastBannerContainerBinding>inflateInternal(inflater, R.layout.view_jasper_cast_banner_container, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperCastBannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperCastBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the inflated view unattached and without parent layout params.
    return ViewDataBinding.<ViewJasperCastBannerContainerBinding>inflateInternal(inflater, R.layout.view_jasper_cast_banner_container, null, false, component);
  }

  public static ViewJasperCastBannerContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperCastBannerContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of the container layout, since the lookup uses that
    // layout id.
    return (ViewJasperCastBannerContainerBinding)bind(component, view, R.layout.view_jasper_cast_banner_container);
  }
}
