/*
 * Binds the TV player overlay layout to typed view references. The static table maps nine view ids
 * to slots 1–9 of the array that mapBindings fills, and slot 0 holds the root overlay container.
 * The constructor casts each slot into the field order the base class expects. No variables are
 * declared, so setVariable stores nothing, and executeBindings only clears the flags that
 * hasPendingBindings reads.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.JasperTvOverlayContainer;
import ca.zenvazo.jasper.common.ui.overlay.TvBottomControlsOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvContentSwitcherOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvInfoHeader;
import ca.zenvazo.jasper.common.ui.overlay.TvSeekBarContainer;
import ca.zenvazo.jasper.common.ui.overlay.TvTopControlsOverlay;

public class ViewJasperPlayerTvOverlayBindingImpl extends ViewJasperPlayerTvOverlayBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot a view lands in, and the constructor reads slots by the
        // same numbers; changing one here requires changing its matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_header, 1);
        sViewsWithIds.put(R.id.top_controls_overlay, 2);
        sViewsWithIds.put(R.id.bottom_section_container, 3);
        sViewsWithIds.put(R.id.go_to_live_button, 4);
        sViewsWithIds.put(R.id.seek_bar, 5);
        sViewsWithIds.put(R.id.seekbar_barrier, 6);
        sViewsWithIds.put(R.id.control_buttons_container, 7);
        sViewsWithIds.put(R.id.bottom_controls_overlay, 8);
        sViewsWithIds.put(R.id.tv_content_switcher_overlay, 9);
    }

    public ViewJasperPlayerTvOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: slot 0 for the root plus the nine id-mapped views. No layouts are
        // included, so sIncludes stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ViewJasperPlayerTvOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TvBottomControlsOverlay) bindings[8]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (AppCompatButton) bindings[4]
            , (TvInfoHeader) bindings[1]
            , (JasperTvOverlayContainer) bindings[0]
            , (TvSeekBarContainer) bindings[5]
            , (Barrier) bindings[6]
            , (TvTopControlsOverlay) bindings[2]
            , (TvContentSwitcherOverlay) bindings[9]
            );
        this.overlayContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with just the invalidateAll bit, so the first
        // binding pass is still pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, even though the layout has no variables and the value is
        // discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, clearing the flags is all a pass does;
        // hasPendingBindings then stays false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
