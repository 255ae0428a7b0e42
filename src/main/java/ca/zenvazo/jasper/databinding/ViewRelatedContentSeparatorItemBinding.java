/*
 * Declares the binding for the separator row layout, which exposes no child views. It holds the
 * two @Bindable variables with getters and leaves their setters abstract. Each factory without a
 * component fetches DataBindingUtil's default component and delegates to the version that takes
 * one, which inflates or binds view_related_content_separator_item.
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

import ca.zenvazo.jasper.common.ui.binding.RelatedContentSeparatorViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewRelatedContentSeparatorItemBinding extends ViewDataBinding {
    @Bindable
    protected RelatedContentSeparatorViewModel mItem;

    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    public ViewRelatedContentSeparatorItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // Only the component, the root and the tracked-field count are passed, since no child view
        // is exposed.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable RelatedContentSeparatorViewModel Item);

    @Nullable
    public RelatedContentSeparatorViewModel getItem() {
        return mItem;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    @NonNull
    public static ViewRelatedContentSeparatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters. When it is true, the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRelatedContentSeparatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewRelatedContentSeparatorItemBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_related_content_separator_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewRelatedContentSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRelatedContentSeparatorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller adds the returned root view to a hierarchy
        // itself.
        return ViewDataBinding.<ViewRelatedContentSeparatorItemBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_related_content_separator_item, null, false, component);
    }
    public static ViewRelatedContentSeparatorItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewRelatedContentSeparatorItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding made for this layout id to this type; the cast assumes the view came
        // from this layout.
        return (ViewRelatedContentSeparatorItemBinding)bind(component, view, ca.zenvazo.jasper.R.layout.view_related_content_separator_item);
    }
}
