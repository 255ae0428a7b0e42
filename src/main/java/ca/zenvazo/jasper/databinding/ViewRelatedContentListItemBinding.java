/*
 * Declares the views and two bindable variables of a related-content list item layout: a tap
 * overlay, a thumbnail and a title. Static inflate overloads all end in inflateInternal with the
 * list item layout, and bind(View) wraps an existing view. Both use the default binding component
 * when none is given. Subclasses implement setItem and setLifecycleOwnerWrapper, while the getters
 * just return the stored fields.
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
import ca.zenvazo.jasper.common.ui.binding.RelatedContentItemAndroidViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewRelatedContentListItemBinding extends ViewDataBinding {
  @NonNull
  public final View tapOverlay;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @Bindable
  protected RelatedContentItemAndroidViewModel mItem;

  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  /**
   * The three views are final and assigned once here, in the order the subclass passes them.
   */
  public ViewRelatedContentListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View tapOverlay, ImageView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tapOverlay = tapOverlay;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setItem(@Nullable RelatedContentItemAndroidViewModel item);

  @Nullable
  public RelatedContentItemAndroidViewModel getItem() {
    return mItem;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  /**
   * Inflates with no parent using the default component.
   */
  @NonNull
  public static ViewRelatedContentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRelatedContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRelatedContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here with the list item layout id. component may be null.
    return ViewDataBinding.<ViewRelatedContentListItemBinding>inflateInternal(inflater, R.layout.view_related_content_list_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ViewRelatedContentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRelatedContentListItemBinding>inflateInternal(inflater, R.layout.view_related_content_list_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from the list item layout.
   */
  public static ViewRelatedContentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRelatedContentListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from the list item layout.
    return (ViewRelatedContentListItemBinding)bind(component, view, R.layout.view_related_content_list_item);
  }
}
