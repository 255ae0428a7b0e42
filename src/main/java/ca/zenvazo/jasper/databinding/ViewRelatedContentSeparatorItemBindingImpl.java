/*
 * Backs the separator row, whose layout binds no values. The constructor keeps the root
 * ConstraintLayout and calls invalidateAll, and the setters only store the item and the lifecycle
 * owner wrapper. executeBindings just clears mDirtyFlags. hasPendingBindings is therefore true
 * after construction or any invalidateAll, and false once a binding pass has run.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;

public class ViewRelatedContentSeparatorItemBindingImpl extends ViewRelatedContentSeparatorItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root is the only mapped view, so no id table is needed.
        sViewsWithIds = null;
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // nonzero while a rebind is pending; 0x4 is set by invalidateAll
    public long mDirtyFlags = -1L;

    public ViewRelatedContentSeparatorItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, 0, which holds the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ViewRelatedContentSeparatorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x4 and requests a rebind, so even this layout without bound views
        // reports pending bindings until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((ca.zenvazo.jasper.common.ui.binding.RelatedContentSeparatorViewModel) variable);
        }
        else if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else {
            // An unknown id returns false. A known id is stored even though nothing reads it
            // during binding.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ca.zenvazo.jasper.common.ui.binding.RelatedContentSeparatorViewModel Item) {
        // Only stores the field. Unlike the other row bindings, it sets no dirty bit, sends no
        // property notification and requests no rebind, and executeBindings never reads the field.
        this.mItem = Item;
    }
    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass, and it is what turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
