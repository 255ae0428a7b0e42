/*
 * Declares the binding for the restart-button row layout. It holds the row's ImageButton and the
 * two @Bindable variables, returns them through plain getters, and leaves their setters abstract
 * for the implementing subclass. Each inflate or bind factory without a component argument fetches
 * DataBindingUtil's default component. It then delegates to the overload that takes a component,
 * which inflates or binds view_related_content_restart_button_item.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.common.ui.binding.RestartButtonAndroidViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewRelatedContentRestartButtonItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton restartButton;

    @Bindable
    protected RestartButtonAndroidViewModel mItem;

    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    public ViewRelatedContentRestartButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton restartButton
    ) {
        // _localFieldCount tells the superclass how many observable fields to track; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.restartButton = restartButton;
    }

    public abstract void setItem(@Nullable RestartButtonAndroidViewModel Item);

    @Nullable
    public RestartButtonAndroidViewModel getItem() {
        return mItem;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    @NonNull
    public static ViewRelatedContentRestartButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters. When it is true, the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRelatedContentRestartButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewRelatedContentRestartButtonItemBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_related_content_restart_button_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewRelatedContentRestartButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRelatedContentRestartButtonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to a hierarchy itself.
        return ViewDataBinding.<ViewRelatedContentRestartButtonItemBinding>inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_related_content_restart_button_item, null, false, component);
    }
    public static ViewRelatedContentRestartButtonItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewRelatedContentRestartButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout.
        return (ViewRelatedContentRestartButtonItemBinding)bind(component, view, ca.zenvazo.jasper.R.layout.view_related_content_restart_button_item);
    }
}
