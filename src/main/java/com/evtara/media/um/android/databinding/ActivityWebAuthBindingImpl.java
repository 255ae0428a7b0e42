/*
 * Binds the web-auth login screen to a UmWebAuthViewModel and a LifecycleOwnerWrapper with the
 * same dirty-bit cycle. Setters record a bit and request a rebind, and executeBindings consumes
 * the bits. It feeds the model's loading state to the progress bar and the model to the login web
 * view, then rebinds the included toolbar. Bits follow the mapping at the end: toolbar 0x1,
 * wrapper 0x2, view model 0x4, full rebind 0x8.
 */
package com.evtara.media.um.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.evtara.media.um.android.BR;

public class ActivityWebAuthBindingImpl extends ActivityWebAuthBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot order here: 0 root, 1 app bar, 2 login web view, 3 progress bar, 4 toolbar; the
        // super call passes them in the base class's parameter order, web view before toolbar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"view_um_toolbar"},
            new int[] {4},
            new int[] {com.evtara.media.um.android.R.layout.view_um_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWebAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityWebAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (com.evtara.media.um.common.webview.CustomWebView) bindings[2]
            , (com.evtara.media.um.android.databinding.ViewUmToolbarBinding) bindings[4]
            );
        this.appbar.setTag(null);
        this.loading.setTag(null);
        // loginWebview is cleared like the other tagged views; the toolbar is a binding rather
        // than a view, so it is attached with setContainedBinding instead.
        this.loginWebview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x8 alone drops any pending wrapper or view-model bit, which loses
                // nothing since 0x8 also selects both binders.
                mDirtyFlags = 0x8L;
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
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            // A value that is not a UmWebAuthViewModel throws ClassCastException here rather than
            // being ignored.
            setViewModel((com.evtara.media.um.webauth.UmWebAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the bit is set under the lock, so a pass that sees the bit
        // also reads the new wrapper.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.evtara.media.um.webauth.UmWebAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included toolbar observes under the same owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.evtara.media.um.android.databinding.ViewUmToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.evtara.media.um.android.databinding.ViewUmToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A snapshot and reset under the lock; bits set by a setter after this point trigger
            // the next pass instead.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.um.webauth.UmWebAuthViewModel viewModel = mViewModel;
        com.evtara.media.um.common.UmProgressViewModel viewModelLoading = null;

        // 0xe = 0x2 | 0x4 | 0x8; after invalidateAll the bits are 0x8, 0x8 & 0xe is nonzero, so
        // the model's loading state is read and both binders run.
        if ((dirtyFlags & 0xeL) != 0) {



                // A null model leaves viewModelLoading null; the binders are still called, with
                // nulls.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both binders share the wrapper, which is null until setLifecycleOwnerWrapper is
            // called.
            com.evtara.media.um.binding.LoadingBinding.bindLoadingProgressBar(this.loading, viewModelLoading, lifecycleOwnerWrapper, true);
            com.evtara.media.um.binding.WebViewBinding.bindWebView(this.loginWebview, viewModel, lifecycleOwnerWrapper);
        }
        // Runs even when no bit matched, such as after a toolbar-only change (0x1).
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): lifecycleOwnerWrapper
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
