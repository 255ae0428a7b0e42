/*
 * Implements the toast binding. It locates the five views and keeps the two variables in fields.
 * Whenever either variable changed or a full rebind was requested, executeBindings hands the toast
 * layout, the view model and the wrapper to bindViewModel in one call. Nothing is observed
 * locally, so only the setters and invalidateAll schedule work.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class ViewJasperToastBindingImpl extends ViewJasperToastBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The container, message and close button are found by id
        // into slots 2 to 4, while the root (slot 0) and the toast (slot 1) come from tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.close_button, 4);
    }

    public ViewJasperToastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, matching the indices the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ViewJasperToastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tags that were used to locate the two tagged views.
        this.toast.setTag(null);
        this.toastLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops any pending bits and sets flag 2 (0x4), which the 0x7 mask in
                // executeBindings includes.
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

    /**
     * Unknown ids return false; a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.lifecycleOwnerWrapper == variableId) {
                setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((JasperToastOverlayViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Stores the wrapper first and then marks flag 0 (0x1), so executeBindings reads the new
        // wrapper.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JasperToastOverlayViewModel ViewModel) {
        // Marks flag 1 (0x2) after storing the view model, for the same reason.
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
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setter racing with binding marks
        // them dirty again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperToastOverlayViewModel viewModel = mViewModel;
        // Any of the three bits triggers one combined bind. Example: setViewModel alone leaves
        // 0x2, and 0x2 & 0x7 = 0x2, so the toast is bound with the new view model and the current
        // wrapper, which may be null.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewModelBinderKt.bindViewModel(this.toast, viewModel, lifecycleOwnerWrapper);
        }
    }
    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
