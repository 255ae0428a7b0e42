/*
 * Declares the typed view field and bindable variables for the cast info panel layout, plus static
 * factories that either inflate that layout or bind to an already inflated view. Each factory
 * without a component argument passes the default binding component, and concrete subclasses
 * supply the setters.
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

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.InfoOverlay;
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class JasperCastInfoPanelFragmentBinding extends ViewDataBinding {
    /**
     * Overlay view from the layout, filled in by the subclass constructor.
     */
    @NonNull
    public final InfoOverlay infoOverlay;

    /**
     * Backing fields for the two layout variables; subclasses assign them in the setters, and the
     * getters below return them as they are.
     */
    @Bindable
    protected JasperInfoOverlayViewModel mViewModel;

    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks.
     */
    public JasperCastInfoPanelFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              InfoOverlay infoOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoOverlay = infoOverlay;
    }

    /**
     * Implemented by the concrete binding, which decides whether setting a variable schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable JasperInfoOverlayViewModel viewModel);

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public JasperInfoOverlayViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * With attachToRoot true the new view is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static JasperCastInfoPanelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                             boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the returned root view gets no layout parameters from a
     * container.
     */
    @NonNull
    public static JasperCastInfoPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static JasperCastInfoPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        return ViewDataBinding.<JasperCastInfoPanelFragmentBinding>inflateInternal(inflater, R.layout.jasper_cast_info_panel_fragment,
                null, false, component);
    }

    @NonNull
    @Deprecated
    public static JasperCastInfoPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot,
                                                             @Nullable Object component) {
        return ViewDataBinding.<JasperCastInfoPanelFragmentBinding>inflateInternal(inflater, R.layout.jasper_cast_info_panel_fragment,
                root, attachToRoot, component);
    }

    /**
     * Binds to a view already inflated from jasper_cast_info_panel_fragment; the cast assumes the
     * view came from this layout.
     */
    public static JasperCastInfoPanelFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JasperCastInfoPanelFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (JasperCastInfoPanelFragmentBinding)bind(component, view, R.layout.jasper_cast_info_panel_fragment);
    }
}
