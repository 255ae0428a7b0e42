/*
 * Implements the HDR badge binding for a layout with more than one root view: the separator and
 * the badge image come from a mapped array, and the first root acts as the binding root.
 * setViewModel and setLifecycleOwnerWrapper store the value, set a dirty bit and request a rebind.
 * executeBindings then passes the view model and the owner to JasperImageViewModelBinder for
 * badgeImage whenever any bit is set. The separator is mapped and untagged but never bound.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;

public class ViewJasperHdrBadgeBindingImpl extends ViewJasperHdrBadgeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Takes an array of roots rather than one view, and mapBindings scans all of them into a
     * two-slot array.
     */
    public ViewJasperHdrBadgeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    public ViewJasperHdrBadgeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the separator and slot 1 is the badge image; roots[0] is passed up as the
        // root, although setRootTag below tags every root.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[1]
            , (View) bindings[0]
            );
        this.badgeImage.setTag(null);
        this.separator.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever flags were set with the single invalidation bit 0x4, which the
                // 0x7 test in executeBindings still catches.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, whether it came from a setter, from invalidateAll or from the
        // all-ones initial value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
            setViewModel((ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        // Bit 0x1 marks the owner; the lock pairs with the read-and-clear in executeBindings so
        // the bit is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are read and zeroed together under the lock, so a bit set during this pass
        // survives for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel viewModel = mViewModel;
        // Every bit ever set lies within 0x7, so any change rebinds the image with both current
        // values. For example, flags of 0x1 after a new owner still pass the view model again. The
        // last three arguments are always null.
        if ((dirtyFlags & 0x7L) != 0) {
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.badgeImage, viewModel, lifecycleOwnerWrapper, null, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
