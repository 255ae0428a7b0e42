/*
 * Declares the typed handle for the cast ads banner layout: three view references, a lifecycle
 * wrapper and an ads view model held as bindable fields, and static factories that inflate or bind
 * that layout. Both setters are abstract, so the concrete subclass decides how a new value marks
 * the binding dirty and refreshes the views, while the getters return the protected fields
 * directly. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component, and that twin hands the layout id to the ViewDataBinding
 * base class.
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
import ca.zenvazo.jasper.viewmodels.cast.ads.JasperCastAdsViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperCastAdsBannerBinding extends ViewDataBinding {
  @NonNull
  public final TextView bannerViewLabel;

  @NonNull
  public final ImageView callToActionIcon;

  @NonNull
  public final ConstraintLayout castAdsBannerRoot;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperCastAdsViewModel mViewModel;

  /**
   * Stores the three views found in the layout; _localFieldCount goes to the base class as the
   * number of observable local fields this binding tracks.
   */
  public ViewJasperCastAdsBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bannerViewLabel, ImageView callToActionIcon, ConstraintLayout castAdsBannerRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerViewLabel = bannerViewLabel;
    this.callToActionIcon = callToActionIcon;
    this.castAdsBannerRoot = castAdsBannerRoot;
  }

  /**
   * Abstract so the implementation can set this variable's dirty bit and request a rebind along
   * with storing the value.
   */
  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable JasperCastAdsViewModel viewModel);

  @Nullable
  public JasperCastAdsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperCastAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperCastAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.view_jasper_cast_ads_banner into root, attaching it only when attachToRoot
    // is true, and returns the binding the base class builds for it.
    return ViewDataBinding.<ViewJasperCastAdsBannerBinding>inflateInternal(inflater, R.layout.view_jasper_cast_ads_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperCastAdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperCastAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the new view is neither attached nor given layout params from a
    // parent.
    return ViewDataBinding.<ViewJasperCastAdsBannerBinding>inflateInternal(inflater, R.layout.view_jasper_cast_ads_banner, null, false, component);
  }

  public static ViewJasperCastAdsBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperCastAdsBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in is expected to be the root of this layout, since the lookup uses this
    // layout id.
    return (ViewJasperCastAdsBannerBinding)bind(component, view, R.layout.view_jasper_cast_ads_banner);
  }
}
