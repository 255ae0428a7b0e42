/*
 * Binds a dialog layout whose root ConstraintLayout holds an included dark header binding plus
 * error, progress, pager and container views that are found by id. The public constructor maps the
 * inflated tree into a six-slot array, and the private one passes those slots to the parent class,
 * registers the header as a contained binding and marks everything dirty. Dirty state lives in
 * mDirtyFlags, read and written while synchronized on this. Invalidation, pending checks and
 * lifecycle owners are forwarded to the header so both bindings stay in step, and executeBindings
 * only clears flags and runs the header's bindings.
 */
package ca.zenvazo.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.news.R;

public class DialogWebviewBindingImpl extends DialogWebviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: index 0 is the root, 1 the included header, 2 to 5 the views mapped below;
        // these indices must match the casts in the private constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The header layout is included under slot 0, the root, and its binding is stored at index
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_dialog_header_dark"},
            new int[] {1},
            new int[] {ca.zenvazo.news.R.layout.layout_dialog_header_dark});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_error, 2);
        sViewsWithIds.put(R.id.v_progress, 3);
        sViewsWithIds.put(R.id.pager, 4);
        sViewsWithIds.put(R.id.customViewContainer, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the header binding is the single observed field and
        // reaches onFieldChange as local field id 0.
        super(bindingComponent, root, 1
            , (ca.zenvazo.news.databinding.LayoutDialogHeaderDarkBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (ca.zenvazo.news.util.ui.ErrorMessageView) bindings[2]
            , (ca.zenvazo.news.util.ui.ProgressView) bindings[3]
            );
        // Registering the header lets its changes reach onFieldChange and ties it into this
        // binding's rebind cycle.
        setContainedBinding(this.barLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2L); any nonzero value makes hasPendingBindings report true
                // until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        barLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for the dialog too, even when this
        // binding's own flags are zero.
        if (barLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        barLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBarLayout((ca.zenvazo.news.databinding.LayoutDialogHeaderDarkBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBarLayout(ca.zenvazo.news.databinding.LayoutDialogHeaderDarkBinding BarLayout, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Records flag 0 (0x1L); returning true tells the caller that a change was
                    // taken.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the header binds, so a change arriving during that call
            // sets fresh flags rather than being wiped.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(barLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): barLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
