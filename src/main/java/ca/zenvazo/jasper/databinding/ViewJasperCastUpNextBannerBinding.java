/*
 * Declares the views and bindable variables of the cast up-next banner layout. The views are three
 * labels, the root ConstraintLayout, a controls LinearLayout, and play and stop image buttons; the
 * variables are a view model and a lifecycle wrapper. The static inflate and bind factories create
 * or attach a binding for layout view_jasper_cast_up_next_banner. The setters are left to a
 * subclass such as ViewJasperCastUpNextBannerBindingImpl, which also performs the binding.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewJasperCastUpNextBannerBinding extends ViewDataBinding {

    @Bindable protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable protected ca.zenvazo.jasper.viewmodels.cast.upnext.JasperCastUpNextViewModel mViewModel;
    @NonNull
    public final android.widget.TextView bannerContentLabel;
    @NonNull
    public final android.widget.TextView bannerEpisodeLabel;
    @NonNull
    public final android.widget.TextView bannerTitleLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout castUpNextBannerRoot;
    @NonNull
    public final android.widget.LinearLayout controlsContainer;
    @NonNull
    public final android.widget.ImageButton playNextContentButton;
    @NonNull
    public final android.widget.ImageButton stopNextContentButton;

    /**
     * The subclass finds and casts the views before passing them in. _localFieldCount tells the
     * base class how many observable fields to track, and the shown subclass passes 0.
     */
    public ViewJasperCastUpNextBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bannerContentLabel
        , android.widget.TextView bannerEpisodeLabel
        , android.widget.TextView bannerTitleLabel
        , androidx.constraintlayout.widget.ConstraintLayout castUpNextBannerRoot
        , android.widget.LinearLayout controlsContainer
        , android.widget.ImageButton playNextContentButton
        , android.widget.ImageButton stopNextContentButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerContentLabel = bannerContentLabel;
        this.bannerEpisodeLabel = bannerEpisodeLabel;
        this.bannerTitleLabel = bannerTitleLabel;
        this.castUpNextBannerRoot = castUpNextBannerRoot;
        this.controlsContainer = controlsContainer;
        this.playNextContentButton = playNextContentButton;
        this.stopNextContentButton = stopNextContentButton;
    }
    /**
     * Abstract so the subclass can set its dirty bit and request a rebind when it stores the
     * value.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);

    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.cast.upnext.JasperCastUpNextViewModel ViewModel);

    @Nullable
    public ca.zenvazo.jasper.viewmodels.cast.upnext.JasperCastUpNextViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewJasperCastUpNextBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewJasperCastUpNextBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The overloads that take an explicit bindingComponent are deprecated; the overloads without
     * it pass the default component through to them.
     */
    @Deprecated
    @NonNull
    public static ViewJasperCastUpNextBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewJasperCastUpNextBannerBinding)ViewDataBinding.inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_cast_up_next_banner, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewJasperCastUpNextBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewJasperCastUpNextBannerBinding)ViewDataBinding.inflateInternal(inflater, ca.zenvazo.jasper.R.layout.view_jasper_cast_up_next_banner, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, again using
     * the default component.
     */
    public static ViewJasperCastUpNextBannerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewJasperCastUpNextBannerBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (ViewJasperCastUpNextBannerBinding)bind(bindingComponent, view, ca.zenvazo.jasper.R.layout.view_jasper_cast_up_next_banner);
    }
}
