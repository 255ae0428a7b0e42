/*
 * Declares the binding for the live background overlay layout, which exposes one view, the
 * background ImageView, and no bindable variables. Each inflate and bind overload passes
 * R.layout.view_jasper_live_background_overlay, with either a given component or the default one,
 * to ViewDataBinding and casts the result to this type.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

public abstract class ViewJasperLiveBackgroundOverlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageView liveBackgroundImage;
    public ViewJasperLiveBackgroundOverlayBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView liveBackgroundImage) {
        // Only the image view is stored here; the count of observed local fields goes to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.liveBackgroundImage = liveBackgroundImage;
    }
    @NonNull
    public static ViewJasperLiveBackgroundOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewJasperLiveBackgroundOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewJasperLiveBackgroundOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ViewJasperLiveBackgroundOverlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_live_background_overlay, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ViewJasperLiveBackgroundOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ViewJasperLiveBackgroundOverlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_live_background_overlay, root, attachToRoot, component);
    }
    public static ViewJasperLiveBackgroundOverlayBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewJasperLiveBackgroundOverlayBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewJasperLiveBackgroundOverlayBinding) ViewDataBinding.bind(component, view, R.layout.view_jasper_live_background_overlay);
    }
}
