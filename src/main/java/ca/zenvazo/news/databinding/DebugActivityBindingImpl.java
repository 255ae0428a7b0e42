/*
 * Concrete binding for the debug screen layout. The constructor maps twelve views into an array,
 * passes nine id views to the parent and keeps the root and two inner ConstraintLayouts. The only
 * binding work gives those two containers a corner radius of 5.0 through bindCornerRadiusDp, the
 * first time bindings run or after invalidateAll. The dirty flag, guarded by synchronizing on the
 * binding, links invalidateAll, hasPendingBindings and executeBindings.
 */
package ca.zenvazo.news.databinding;

import android.view.View;

import ca.zenvazo.cp24.R;

import com.dralanor.coffeeshop.binding.BindingAdapterPropertyCustom;

public class DebugActivityBindingImpl extends DebugActivityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id views take slots 3 to 11 in layout order, while slots 0 to 2 hold the root and the two
     * containers, which are not listed here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.push_token_label, 4);
        sViewsWithIds.put(R.id.push_token_value, 5);
        sViewsWithIds.put(R.id.push_token_copy, 6);
        sViewsWithIds.put(R.id.push_token_share, 7);
        sViewsWithIds.put(R.id.ua_channel_label, 8);
        sViewsWithIds.put(R.id.ua_channel_value, 9);
        sViewsWithIds.put(R.id.ua_channel_copy, 10);
        sViewsWithIds.put(R.id.ua_channel_share, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public DebugActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DebugActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's field order, not slot order: pushTokenCopy is
        // the second argument but comes from slot 6, after its label at 4 and value at 5.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means an invalidateAll arriving during
        // binding sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set by invalidateAll, including the call in the constructor, so the radius is
        // applied on the first pass.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapterPropertyCustom.bindCornerRadiusDp(this.mboundView1, 5.0F);
            BindingAdapterPropertyCustom.bindCornerRadiusDp(this.mboundView2, 5.0F);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
