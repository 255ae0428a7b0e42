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
 * Binds activity_dtc_reset_password: each view gets its part of the view model with the lifecycle owner wrapper.
 */
public class ActivityDtcResetPasswordBindingImpl extends ActivityDtcResetPasswordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
            new String[] {"view_um_toolbar"},
            new int[] {2},
            new int[] {R.layout.view_um_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dtc_reset_password_title, 3);
        sViewsWithIds.put(R.id.dtc_reset_password_email, 4);
        sViewsWithIds.put(R.id.dtc_reset_password_message, 5);
        sViewsWithIds.put(R.id.error_label, 6);
        sViewsWithIds.put(R.id.dtc_reset_password_primary_button, 7);
        sViewsWithIds.put(R.id.dtc_reset_password_secondary_button, 8);
        sViewsWithIds.put(R.id.button_barrier, 9);
    }

    public ActivityDtcResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDtcResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.evtara.media.um.view.UmLoadingButton) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.evtara.media.um.android.databinding.ViewUmToolbarBinding) bindings[2]
            );
        setContainedBinding(this.toolbar);
        this.appbar.setTag(null);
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
            setViewModel((com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModel) variable);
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
    public void setViewModel(@Nullable com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModel viewModel) {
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
        com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0 && lifecycleOwnerWrapper != null && viewModel != null) {
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.dtcResetPasswordTitle, viewModel.getTitleLabel(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.InputTextViewModelBinder.bind(this.dtcResetPasswordEmail.getEditText(), viewModel.getEmailAddressInput(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.dtcResetPasswordMessage, viewModel.getMessageLabel(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.errorLabel, viewModel.getErrorLabel(), lifecycleOwnerWrapper);
            com.evtara.media.um.binding.LoadingButtonBinding.bindLoadingButtonText(this.dtcResetPasswordPrimaryButton, viewModel.getPrimaryButton(), lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.dtcResetPasswordSecondaryButton, viewModel.getSecondaryButton(), lifecycleOwnerWrapper);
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
