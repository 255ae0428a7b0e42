/*
 * Fills in the preview overlay binding, which has no variables to bind. The constructor collects
 * the twenty views into an array, with the root FrameLayout in slot 0 and the other nineteen in
 * slots 1 to 19 found by id, and passes them to the base class. One dirty bit, 0x1, marks a
 * pending pass. setVariable stores nothing, and executeBindings only clears the flags, so the
 * views keep what the layout and callers give them.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.R;

public class ViewJasperTvPreviewOverlayBindingImpl extends ViewJasperTvPreviewOverlayBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view except the root is found by id; each number is that view's slot in the
        // bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.background_gradient, 2);
        sViewsWithIds.put(R.id.recommended_content_container, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.tooltip_back, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.text_container, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
        sViewsWithIds.put(R.id.year, 10);
        sViewsWithIds.put(R.id.duration_separator, 11);
        sViewsWithIds.put(R.id.duration, 12);
        sViewsWithIds.put(R.id.agvot_separator, 13);
        sViewsWithIds.put(R.id.agvot, 14);
        sViewsWithIds.put(R.id.qfr_separator, 15);
        sViewsWithIds.put(R.id.qfr, 16);
        sViewsWithIds.put(R.id.description, 17);
        sViewsWithIds.put(R.id.play_button, 18);
        sViewsWithIds.put(R.id.tooltip_play, 19);
    }

    public ViewJasperTvPreviewOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root in slot 0 plus the nineteen id-found views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvPreviewOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because nothing is observed. Slot 0, the root FrameLayout, becomes
        // tvContainer; the other arguments come from the slots listed in the id table.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (ca.zenvazo.jasper.common.ui.TvImageButton) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            );
        // The root is the only view not found by id, so it is the only one whose binding tag is
        // cleared.
        this.tvContainer.setTag(null);
        // Marks the root with this binding so the binding can be found again from that view.
        setRootTag(root);
        // Starts with one pending pass even though that pass binds nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit, so hasPendingBindings reports true until executeBindings
                // runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The answer depends only on the single flag bit; there is no nested binding to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables: the id and the value are both ignored, and the result
        // is true for every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so change callbacks never mark this binding
        // dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only zeroes the flags, which ends the pending state; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
