/*
 * Declares the binding type for the languages menu layout. Eleven view references are final fields
 * filled by the constructor, and the lifecycle owner wrapper is the only bindable variable,
 * written through an abstract setter and read through a getter. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_jasper_languages_menu. The shorter overloads fill in the default binding
 * component.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperLanguagesMenuBinding extends ViewDataBinding {
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @NonNull
    public final RecyclerView audioOptions;
    @NonNull
    public final TextView audioTitle;
    @NonNull
    public final RecyclerView ccOptions;
    @NonNull
    public final TextView ccTitle;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ConstraintLayout languageOverlayPanelView;
    @NonNull
    public final ConstraintLayout languagesOverlayRootView;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout titleContainer;
    @NonNull
    public final ImageView titleIcon;
    /**
     * View parameters come in alphabetical order of the field names, and a subclass must pass its
     * views in exactly this order. _localFieldCount goes to ViewDataBinding as the number of
     * observed fields.
     */
    public ViewJasperLanguagesMenuBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView audioOptions, TextView audioTitle,
        RecyclerView ccOptions, TextView ccTitle, ImageButton closeButton,
        ConstraintLayout languageOverlayPanelView, ConstraintLayout languagesOverlayRootView,
        View separator, TextView title, ConstraintLayout titleContainer,
        ImageView titleIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioOptions = audioOptions;
        this.audioTitle = audioTitle;
        this.ccOptions = ccOptions;
        this.ccTitle = ccTitle;
        this.closeButton = closeButton;
        this.languageOverlayPanelView = languageOverlayPanelView;
        this.languagesOverlayRootView = languagesOverlayRootView;
        this.separator = separator;
        this.title = title;
        this.titleContainer = titleContainer;
        this.titleIcon = titleIcon;
    }
    /**
     * Abstract, so each subclass decides whether setting the wrapper raises a dirty bit or
     * schedules a rebind.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    @NonNull
    public static ViewJasperLanguagesMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent(), so binding adapters are looked up on the
        // component set as the global default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewJasperLanguagesMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so parent layout params are not applied
        // and the caller must attach the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewJasperLanguagesMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent, so the component argument is the only thing this overload adds to
        // the shorter form.
        return (ViewJasperLanguagesMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_languages_menu, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ViewJasperLanguagesMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return (ViewJasperLanguagesMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_languages_menu, root, attachToRoot, component);
    }
    public static ViewJasperLanguagesMenuBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated; the library resolves it against
        // R.layout.view_jasper_languages_menu.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewJasperLanguagesMenuBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewJasperLanguagesMenuBinding) ViewDataBinding.bind(component, view, R.layout.view_jasper_languages_menu);
    }
}
