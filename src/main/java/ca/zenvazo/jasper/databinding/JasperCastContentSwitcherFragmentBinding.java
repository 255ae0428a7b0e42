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
import ca.zenvazo.jasper.common.ui.overlay.ContentSwitcherOverlay;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Base binding for the cast content switcher layout. It exposes the content switcher overlay and holds two
 * bindable variables that subclasses set.
 */
public abstract class JasperCastContentSwitcherFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ContentSwitcherOverlay contentSwitcherOverlay;

    @Bindable
    protected JasperContentSwitcherOverlayViewModel mViewModel;

    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
     */
    public JasperCastContentSwitcherFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ContentSwitcherOverlay contentSwitcherOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentSwitcherOverlay = contentSwitcherOverlay;
    }

    public abstract void setViewModel(@Nullable JasperContentSwitcherOverlayViewModel viewModel);

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public JasperContentSwitcherOverlayViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @NonNull
    public static JasperCastContentSwitcherFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                             boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JasperCastContentSwitcherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static JasperCastContentSwitcherFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // The root is null and attachToRoot is false, so the result has no parent until the caller
        // adds it.
        return ViewDataBinding.<JasperCastContentSwitcherFragmentBinding>inflateInternal(inflater, R.layout.jasper_cast_content_switcher_fragment,
                null, false, component);
    }

    @NonNull
    @Deprecated
    public static JasperCastContentSwitcherFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot,
                                                             @Nullable Object component) {
        return ViewDataBinding.<JasperCastContentSwitcherFragmentBinding>inflateInternal(inflater, R.layout.jasper_cast_content_switcher_fragment,
                root, attachToRoot, component);
    }

    /**
     * For a view already inflated from jasper_cast_content_switcher_fragment.
     */
    public static JasperCastContentSwitcherFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static JasperCastContentSwitcherFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (JasperCastContentSwitcherFragmentBinding)bind(component, view, R.layout.jasper_cast_content_switcher_fragment);
    }
}
