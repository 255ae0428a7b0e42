/*
 * Declares the binding for the loading overlay layout: a back button, a progress spinner, and a
 * nested binding for the included timeout warning layout, with no bindable variables. Every
 * inflate and bind overload passes R.layout.view_jasper_loading_overlay to ViewDataBinding and
 * casts the result to this type. The shorter forms add the default binding component.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

@SuppressWarnings("unchecked")
public abstract class ViewJasperLoadingOverlayBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ProgressBar loadingSpinner;
    /**
     * The included layout is exposed as its own binding, so its views are reached through this
     * field.
     */
    @NonNull
    public final ViewJasperLoadingTimeoutWarningBinding loadingTimeoutWarning;
    /**
     * The subclass builds the nested binding before it calls this constructor, so the field
     * receives an object that is already set up.
     */
    public ViewJasperLoadingOverlayBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageButton backButton, ProgressBar loadingSpinner,
        ViewJasperLoadingTimeoutWarningBinding loadingTimeoutWarning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.loadingSpinner = loadingSpinner;
        this.loadingTimeoutWarning = loadingTimeoutWarning;
    }
    @NonNull
    public static ViewJasperLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the inflated view is
        // added to root or root only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewJasperLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewJasperLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ViewJasperLoadingOverlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_loading_overlay, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ViewJasperLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ViewJasperLoadingOverlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_loading_overlay, root, attachToRoot, component);
    }
    public static ViewJasperLoadingOverlayBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewJasperLoadingOverlayBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewJasperLoadingOverlayBinding) ViewDataBinding.bind(component, view, R.layout.view_jasper_loading_overlay);
    }
}
