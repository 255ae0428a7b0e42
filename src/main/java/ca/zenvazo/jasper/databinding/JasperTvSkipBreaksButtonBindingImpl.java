/*
 * Concrete binding for the skip-breaks button layout. Its constructor maps the two views into a
 * bindings array, hands them to the parent in the order the parent expects, and then marks itself
 * dirty. With no variables and no observed fields, a rebind only clears the dirty long under the
 * instance lock.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.R;

public class JasperTvSkipBreaksButtonBindingImpl extends JasperTvSkipBreaksButtonBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the text view to slot 1; mapBindings places the root button in slot 0, giving the
        // count of 2 used below.
        sViewsWithIds.put(R.id.skipBreaksText, 1);
    }

    public JasperTvSkipBreaksButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public JasperTvSkipBreaksButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ca.zenvazo.jasper.common.ui.ExtendedFocusAreaButton) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the root button's tag after mapping, then setRootTag ties this binding to the
        // root.
        this.skipBreaksButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Runs after the field initializer, so the all-ones start value becomes 0x1 and a
                // rebind is requested right away.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here; hasPendingBindings then returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
