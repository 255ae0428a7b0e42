/*
 * Concrete binding for the ad-break info layout, built from an array of top-level views. Seven
 * slots are filled: three tagged views (0 to 2) and four views found through the id table (3 to
 * 6). The binding has no variables, so executeBindings only clears the dirty mask and writes
 * nothing to any view.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

public class ViewJasperPlayerAdBreakInfoBindingImpl extends ViewJasperPlayerAdBreakInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without a binding tag are found by their id and placed in the slots given here, 3 to
     * 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_ad_counter, 3);
        sViewsWithIds.put(R.id.player_ad_countdown_separator, 4);
        sViewsWithIds.put(R.id.player_ad_remaining_time_short, 5);
        sViewsWithIds.put(R.id.player_ad_remaining_time, 6);
    }

    public ViewJasperPlayerAdBreakInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Seven slots cover the three tagged views plus the four ids in sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    public ViewJasperPlayerAdBreakInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Only the tagged views (slots 0 to 2) get their tags cleared; the id-mapped views carry
        // no binding tag.
        this.adSkipButton.setTag(null);
        this.playerAdCountdown.setTag(null);
        this.playerAdLearnMore.setTag(null);
        // Marks every top-level view as belonging to this binding, not just the first one passed
        // up as the root.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag stands for a full refresh, and nothing depends on it except
                // hasPendingBindings.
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
            // No expressions exist, so a binding pass only resets the mask, which makes
            // hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
