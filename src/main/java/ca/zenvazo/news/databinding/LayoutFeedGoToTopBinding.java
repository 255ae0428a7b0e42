/*
 * Abstract data binding for the feed go-to-top layout, exposing its label and the left and right
 * arrow images that a subclass supplies. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout's ID. Every bind overload reaches the base bind
 * with that same ID. DataBindingUtil.getDefaultComponent() is filled in wherever no component is
 * given.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.news.R;

public abstract class LayoutFeedGoToTopBinding extends ViewDataBinding {
  @NonNull
  public final TextView goToTop;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  /**
   * Stores views already resolved by the subclass, after the base class receives the component,
   * root and local field count.
   */
  protected LayoutFeedGoToTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goToTop, ImageView leftArrow, ImageView rightArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToTop = goToTop;
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
  }

  @NonNull
  public static LayoutFeedGoToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFeedGoToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFeedGoToTopBinding>inflateInternal(inflater, R.layout.layout_feed_go_to_top, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFeedGoToTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFeedGoToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument inflate, with a null parent and no attaching.
    return ViewDataBinding.<LayoutFeedGoToTopBinding>inflateInternal(inflater, R.layout.layout_feed_go_to_top, null, false, component);
  }

  public static LayoutFeedGoToTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFeedGoToTopBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's ID to the base bind and casts the result to this type.
    return (LayoutFeedGoToTopBinding)bind(component, view, R.layout.layout_feed_go_to_top);
  }
}
