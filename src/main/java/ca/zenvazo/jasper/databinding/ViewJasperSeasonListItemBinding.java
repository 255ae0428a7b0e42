/*
 * Declares the binding for one season list row. It holds three view fields plus two bindable
 * variables, a lifecycle owner wrapper and a JasperSeasonListItemViewModel, whose setters a
 * subclass implements so that each change schedules a rebind. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with the season list item layout, using
 * DataBindingUtil's default component when none is given. The result is cast to this type.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperSeasonListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewJasperSeasonListItemBinding extends ViewDataBinding {
    /**
     * Written by the subclass setters; the getters return it as stored, and it is null until set.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected JasperSeasonListItemViewModel mViewModel;

    @NonNull
    public final ConstraintLayout seasonItemContainer;

    @NonNull
    public final ImageView seasonItemSelectedIcon;

    @NonNull
    public final TextView seasonItemTitle;

    /**
     * _localFieldCount is the number of observable fields the binding watches; the implementation
     * passes 0.
     */
    public ViewJasperSeasonListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout seasonItemContainer
        , ImageView seasonItemSelectedIcon
        , TextView seasonItemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seasonItemContainer = seasonItemContainer;
        this.seasonItemSelectedIcon = seasonItemSelectedIcon;
        this.seasonItemTitle = seasonItemTitle;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable JasperSeasonListItemViewModel viewModel);
    @Nullable
    public JasperSeasonListItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewJasperSeasonListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated overload with no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewJasperSeasonListItemBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewJasperSeasonListItemBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal creates the binding class mapped to this layout.
        return (ViewJasperSeasonListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_season_list_item, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewJasperSeasonListItemBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewJasperSeasonListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_jasper_season_list_item, root, attachToRoot, bindingComponent);
    }

    public static ViewJasperSeasonListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewJasperSeasonListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated. The view must come from the season list item
        // layout, or the cast fails.
        return (ViewJasperSeasonListItemBinding)bind(bindingComponent, view, R.layout.view_jasper_season_list_item);
    }
}
