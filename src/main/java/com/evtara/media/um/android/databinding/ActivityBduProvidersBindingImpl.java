package com.evtara.media.um.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evtara.media.um.android.BR;
import com.evtara.media.um.android.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Binds activity_bdu_providers: each view gets its part of the view model with the lifecycle owner wrapper.
 */
public class ActivityBduProvidersBindingImpl extends ActivityBduProvidersBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1,
            new String[] {"view_um_toolbar"},
            new int[] {2},
            new int[] {R.layout.view_um_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_toolbar_layout, 3);
        sViewsWithIds.put(R.id.bdu_providers_header, 4);
        sViewsWithIds.put(R.id.title_label, 5);
        sViewsWithIds.put(R.id.subtitle_label, 6);
        sViewsWithIds.put(R.id.search_icon, 7);
        sViewsWithIds.put(R.id.search_input, 8);
        sViewsWithIds.put(R.id.bdu_providers, 9);
        sViewsWithIds.put(R.id.bdu_providers_shimmer, 10);
        sViewsWithIds.put(R.id.retryable_error, 11);
        sViewsWithIds.put(R.id.legal_footer, 12);
    }

    public ActivityBduProvidersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBduProvidersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (com.evtara.media.um.common.UmAccountFooterView) bindings[12]
            , (com.evtara.media.um.view.UmRetryableErrorView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.evtara.media.um.android.databinding.ViewUmToolbarBinding) bindings[2]
            );
        setContainedBinding(this.toolbar);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evtara.media.um.bdu.BduLoginProvidersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.evtara.media.um.bdu.BduLoginProvidersViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.um.bdu.BduLoginProvidersViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null && viewModel != null) {
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.titleLabel, viewModel.getTitleLabel(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.subtitleLabel, viewModel.getSubtitleLabel(), lifecycleOwnerWrapper);
            com.evtara.media.um.binding.ImageViewModelBinder.bind(this.searchIcon, viewModel.getSearchIcon(), lifecycleOwnerWrapper, true);
            com.dralanor.trikot.viewmodels.InputTextViewModelBinder.bind(this.searchInput, viewModel.getSearchInput(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ListBinding.bindList(this.bduProviders, viewModel.getGrid(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ListBinding.bindList(this.bduProvidersShimmer, viewModel.getLoadingGrid(), lifecycleOwnerWrapper);
            com.evtara.media.um.view.UmRetryableErrorView.bindMetaRetryableError(this.retryableError, viewModel.getRetryableError(), lifecycleOwnerWrapper);
            com.evtara.media.um.common.UmAccountFooterView.bindViewModel(this.legalFooter, viewModel.getLegalFooter(), lifecycleOwnerWrapper);
        }
        executeBindingsOn(toolbar);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
