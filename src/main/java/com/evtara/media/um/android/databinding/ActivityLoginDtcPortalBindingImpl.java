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
 * Binds activity_login_dtc_portal: each view gets its part of the view model with the lifecycle owner wrapper.
 */
public class ActivityLoginDtcPortalBindingImpl extends ActivityLoginDtcPortalBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"view_um_toolbar"},
            new int[] {1},
            new int[] {R.layout.view_um_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_label, 2);
        sViewsWithIds.put(R.id.subtitle_label, 3);
        sViewsWithIds.put(R.id.email_address_label, 4);
        sViewsWithIds.put(R.id.email_address_input, 5);
        sViewsWithIds.put(R.id.error_label, 6);
        sViewsWithIds.put(R.id.continue_button, 7);
        sViewsWithIds.put(R.id.divider_label, 8);
        sViewsWithIds.put(R.id.bdu_login_button, 9);
        sViewsWithIds.put(R.id.legal_footer, 10);
    }

    public ActivityLoginDtcPortalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginDtcPortalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.evtara.media.um.view.UmMultiLabelButton) bindings[9]
            , (com.evtara.media.um.view.UmLoadingButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.evtara.media.um.common.UmAccountFooterView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.evtara.media.um.android.databinding.ViewUmToolbarBinding) bindings[1]
            );
        setContainedBinding(this.toolbar);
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
            setViewModel((com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModel) variable);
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
    public void setViewModel(@Nullable com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModel viewModel) {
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
        com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null && viewModel != null) {
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.titleLabel, viewModel.getTitleLabel(), lifecycleOwnerWrapper);
            com.evtara.media.um.binding.UmTextViewBinding.bind(this.subtitleLabel, viewModel.getSubtitleLabel(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.emailAddressLabel, viewModel.getEmailAddressLabel(), lifecycleOwnerWrapper);
            com.evtara.media.um.binding.InputTextWithImageBinding.bind(this.emailAddressInput, viewModel.getEmailAddressInput(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.errorLabel, viewModel.getErrorLabel(), lifecycleOwnerWrapper);
            com.evtara.media.um.binding.LoadingButtonBinding.bindLoadingButtonText(this.continueButton, viewModel.getContinueButton(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.dividerLabel, viewModel.getDividerLabel(), lifecycleOwnerWrapper);
            com.evtara.media.um.binding.UmMultiLabelBinding.bindLoadingButtonText(this.bduLoginButton, viewModel.getBduLoginMultiLabelButton(), lifecycleOwnerWrapper);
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
