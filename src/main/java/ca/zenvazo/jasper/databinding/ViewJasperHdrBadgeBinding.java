/*
 * Declares the data-bound view holder for the HDR badge layout: an ImageView, a separator View and
 * two bindable variables, a LifecycleOwnerWrapper and an HdrBadgeViewModel. The setters are
 * abstract, so a subclass stores each value and handles change tracking, while the getters here
 * only return the stored fields. Every inflate and bind overload ends in a ViewDataBinding helper
 * keyed by the view_jasper_hdr_badge layout id. These overloads use DataBindingUtil's default
 * component unless a component is passed in.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperHdrBadgeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View separator;

  /**
   * Written by the subclass setters and read both by the getter and by the subclass binding pass.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected HdrBadgeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and it is forwarded
   * unchanged to ViewDataBinding.
   */
  public ViewJasperHdrBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeImage, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.separator = separator;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(@Nullable HdrBadgeViewModel viewModel);

  @Nullable
  public HdrBadgeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewJasperHdrBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, supplying DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperHdrBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperHdrBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperHdrBadgeBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_hdr_badge, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewJasperHdrBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperHdrBadgeBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_hdr_badge, null, false, component);
  }

  public static ViewJasperHdrBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperHdrBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to a binding of this type; any other binding
    // class throws ClassCastException.
    return (ViewJasperHdrBadgeBinding)bind(component, view, ca.zenvazo.jasper.R.layout.view_jasper_hdr_badge);
  }
}
