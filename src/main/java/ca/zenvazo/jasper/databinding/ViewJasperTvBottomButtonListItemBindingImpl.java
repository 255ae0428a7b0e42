/*
 * Binds one bottom panel button by handing the whole JasperPanelButtonViewModel and the
 * LifecycleOwnerWrapper to JasperTvPanelButtonContainerBinder in a single call for the root
 * TvPanelButtonContainer. Each setter sets a dirty bit under a lock and requests a rebind, and
 * executeBindings clears the bits and makes that one call.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel;

public class ViewJasperTvBottomButtonListItemBindingImpl extends ViewJasperTvBottomButtonListItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ca.zenvazo.jasper.common.ui.TvPanelButtonContainer mboundView0;

    public ViewJasperTvBottomButtonListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the layout's root is the only mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvBottomButtonListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objComponent) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ca.zenvazo.jasper.common.ui.TvPanelButtonContainer) objComponent[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the invalidate bit; any of the three bits is enough
                // for executeBindings to bind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false; a wrong-typed object throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((JasperPanelButtonViewModel) variable);
        }
        else if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable JasperPanelButtonViewModel ViewModel) {
        // The field is written before the flag so the scheduled pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter called after this point triggers another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel viewModel = mViewModel;

        // No sub-models are read here; the view model, even when null, goes straight to the
        // container binder along with the wrapper.
        if ((dirtyFlags & 0x7L) != 0) {

            ca.zenvazo.jasper.common.ui.JasperTvPanelButtonContainerBinder.bind(this.mboundView0, viewModel, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
