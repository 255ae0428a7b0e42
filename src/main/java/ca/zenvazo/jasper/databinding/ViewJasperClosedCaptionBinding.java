/*
 * Declares the closed-caption layout's single exposed view, a TextView, and its two bindable
 * variables, a JasperTextTrackViewModel and a LifecycleOwnerWrapper. The static inflate and bind
 * factories create or attach a binding for view_jasper_closed_caption, and the setters are left to
 * a subclass.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewJasperClosedCaptionBinding extends ViewDataBinding {

    @Bindable protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable protected ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel mViewModel;
    @NonNull
    public final android.widget.TextView closedCaptions;

    /**
     * Only the caption TextView is taken here; the subclass holds the layout's container view
     * instead.
     */
    public ViewJasperClosedCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView closedCaptions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closedCaptions = closedCaptions;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);

    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel ViewModel);

    @Nullable
    public ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewJasperClosedCaptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewJasperClosedCaptionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewJasperClosedCaptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewJasperClosedCaptionBinding)ViewDataBinding.inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_closed_caption, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewJasperClosedCaptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewJasperClosedCaptionBinding)ViewDataBinding.inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_closed_caption, root, attachToRoot, bindingComponent);
    }
    /**
     * Attaches a binding to a view already inflated from this layout rather than inflating a new
     * one.
     */
    public static ViewJasperClosedCaptionBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewJasperClosedCaptionBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ViewJasperClosedCaptionBinding)bind(bindingComponent, view, ca.zenvazo.jasper.R.layout.view_jasper_closed_caption);
    }
}
