/*
 * Base binding for the cast language layout. It holds the language overlay view and offers static
 * factories that inflate the layout or attach to an existing view, with the overloads that lack a
 * component using the default binding component. It declares no layout variables.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.LanguageOverlay;

public abstract class JasperCastLanguageFragmentBinding extends ViewDataBinding {
    /**
     * Overlay view from the layout, assigned once by the subclass constructor.
     */
    @NonNull
    public final LanguageOverlay languageOverlay;

    public JasperCastLanguageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             LanguageOverlay languageOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageOverlay = languageOverlay;
    }

    /**
     * attachToRoot decides whether the new view is added to root or root only supplies layout
     * parameters.
     */
    @NonNull
    public static JasperCastLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JasperCastLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that inflates with no parent and an explicit component.
     */
    @NonNull
    @Deprecated
    public static JasperCastLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        return ViewDataBinding.<JasperCastLanguageFragmentBinding>inflateInternal(inflater, R.layout.jasper_cast_language_fragment,
                null, false, component);
    }

    @NonNull
    @Deprecated
    public static JasperCastLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot,
                                                            @Nullable Object component) {
        return ViewDataBinding.<JasperCastLanguageFragmentBinding>inflateInternal(inflater, R.layout.jasper_cast_language_fragment,
                root, attachToRoot, component);
    }

    /**
     * Attaches to a view already inflated from jasper_cast_language_fragment, using the default
     * component.
     */
    public static JasperCastLanguageFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JasperCastLanguageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (JasperCastLanguageFragmentBinding)bind(component, view, R.layout.jasper_cast_language_fragment);
    }
}
