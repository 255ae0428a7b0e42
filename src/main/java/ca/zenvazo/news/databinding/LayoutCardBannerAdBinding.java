/*
 * Declares the data-binding type for the banner ad card, exposing the container LinearLayout as
 * its one view field. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_card_banner_ad. Both bind overloads end in ViewDataBinding's bind with the same
 * layout ID. The forms without a component pass DataBindingUtil.getDefaultComponent(). The class
 * is abstract, so any object returned is an instance of a subclass.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.news.R;

public abstract class LayoutCardBannerAdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adViewContainer;

  /**
   * Subclasses pass the container taken from their mapped views; _localFieldCount is forwarded
   * unchanged to ViewDataBinding.
   */
  protected LayoutCardBannerAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewContainer = adViewContainer;
  }

  @NonNull
  public static LayoutCardBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutCardBannerAdBinding>inflateInternal(inflater, R.layout.layout_card_banner_ad, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutCardBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCardBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the layout is always inflated detached, with null and false fixed here.
    return ViewDataBinding.<LayoutCardBannerAdBinding>inflateInternal(inflater, R.layout.layout_card_banner_ad, null, false, component);
  }

  public static LayoutCardBannerAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCardBannerAdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_card_banner_ad.
    return (LayoutCardBannerAdBinding)bind(component, view, R.layout.layout_card_banner_ad);
  }
}
