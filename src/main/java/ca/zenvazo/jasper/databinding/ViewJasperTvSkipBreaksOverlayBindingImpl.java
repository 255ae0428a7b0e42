/*
 * Fills in the skip breaks overlay binding around one included layout. The constructor puts the
 * root ConstraintLayout in slot 0 and the included button binding in slot 1, registers that
 * binding as contained, and invalidates both. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings all pass through to the nested binding. This binding's own flags only record
 * a full invalidation (0x2) and a whole-object change reported by the nested binding (0x1).
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;

public class ViewJasperTvSkipBreaksOverlayBindingImpl extends ViewJasperTvSkipBreaksOverlayBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots in total. setIncludes on slot 0, the root, declares that the
        // jasper_tv_skip_breaks_button include fills slot 1 with its own binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"jasper_tv_skip_breaks_button"},
            new int[] {1},
            new int[] {ca.zenvazo.jasper.R.layout.jasper_tv_skip_breaks_button});
        // No views are found by id; the root and the include cover every slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewJasperTvSkipBreaksOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root plus the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvSkipBreaksOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, handled as id 0 in onFieldChange, is reserved for the nested binding.
        super(bindingComponent, root, 1
            , (ca.zenvazo.jasper.databinding.JasperTvSkipBreaksButtonBinding) bindings[1]
            );
        // Kept here rather than in the base class, so the root is only reachable as mboundView0 or
        // through getRoot().
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the nested binding to this one, so a rebind it requests is routed to this binding.
        setContainedBinding(this.skipBreaksButtonLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-invalidation bit set.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the nested binding, so a full refresh reaches the button's views as
        // well.
        skipBreaksButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, so callers waiting on this
        // binding also wait for the button.
        if (skipBreaksButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables: every id is accepted and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same lifecycle owner, so both bindings follow one
        // lifecycle.
        skipBreaksButtonLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the nested binding; any other id falls through and returns false.
            case 0 :
                return onChangeSkipBreaksButtonLayout((ca.zenvazo.jasper.databinding.JasperTvSkipBreaksButtonBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSkipBreaksButtonLayout(ca.zenvazo.jasper.databinding.JasperTvSkipBreaksButtonBinding SkipBreaksButtonLayout, int fieldId) {
        // Only a whole-object change (BR._all) raises bit 0x1 and returns true; any other property
        // id returns false and leaves the flags unchanged.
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
        synchronized(this) {
            // Zeroes the flags without reading them; no view here depends on any flag bit.
            mDirtyFlags = 0;
        }
        // Hands control to the library, which runs the nested binding's own pass according to that
        // binding's flags.
        executeBindingsOn(skipBreaksButtonLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skipBreaksButtonLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
