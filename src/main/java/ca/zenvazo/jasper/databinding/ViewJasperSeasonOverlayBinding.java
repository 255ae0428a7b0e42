/*
 * Declares the binding for the season overlay. It holds the season list RecyclerView, a close
 * button, a panel background view and the root ConstraintLayout, plus bindable lifecycle owner
 * wrapper and JasperSeasonOverlayViewModel variables whose setters a subclass implements. Each
 * static factory inflates or binds the season overlay layout through ViewDataBinding, using
 * DataBindingUtil's default component when the caller gives none, and casts the result to this
 * type.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperSeasonOverlayBinding extends ViewDataBinding {
    /**
     * Assigned only by the subclass setters; null until one of them runs.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected JasperSeasonOverlayViewModel mViewModel;

    @NonNull
    public final RecyclerView seasonListRecyclerView;

    @NonNull
    public final ImageButton seasonOverlayCloseButton;

    @NonNull
    public final View seasonOverlayPanelBackground;

    @NonNull
    public final ConstraintLayout seasonOverlayRootView;

    /**
     * The subclass passes 0 for _localFieldCount, since no observable fields are watched.
     */
    public ViewJasperSeasonOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView seasonListRecyclerView
        , ImageButton seasonOverlayCloseButton
        , View seasonOverlayPanelBackground
        , ConstraintLayout seasonOverlayRootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seasonListRecyclerView = seasonListRecyclerView;
        this.seasonOverlayCloseButton = seasonOverlayCloseButton;
        this.seasonOverlayPanelBackground = seasonOverlayPanelBackground;
        this.seasonOverlayRootView = seasonOverlayRootView;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable JasperSeasonOverlayViewModel viewModel);
    @Nullable
    public JasperSeasonOverlayViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewJasperSeasonOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewJasperSeasonOverlayBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewJasperSeasonOverlayBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal producing the binding class mapped to the season
        // overlay layout.
        return (ViewJasperSeasonOverlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_season_overlay, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewJasperSeasonOverlayBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewJasperSeasonOverlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_season_overlay, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view, which must come from the season overlay layout for the cast
     * to hold.
     */
    public static ViewJasperSeasonOverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewJasperSeasonOverlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewJasperSeasonOverlayBinding)bind(bindingComponent, view, R.layout.view_jasper_season_overlay);
    }
}
