/*
 * Concrete binding for the dark dialog header. Its static table maps seven child IDs to slots 1 to
 * 7 of the array that mapBindings fills, with slot 0 for the root. The constructor casts each slot
 * into the parent's fields. The layout declares no variables or observed fields, so a rebind only
 * clears the dirty flag.
 */
package ca.zenvazo.news.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.news.R;

public class LayoutDialogHeaderDarkBindingImpl extends LayoutDialogHeaderDarkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor. For example, btn_save is
        // slot 5 and is read back from bindings[5] as a Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_weather_cities, 1);
        sViewsWithIds.put(R.id.navigation_button, 2);
        sViewsWithIds.put(R.id.txt_dialog_title, 3);
        sViewsWithIds.put(R.id.img_header_logo, 4);
        sViewsWithIds.put(R.id.btn_save, 5);
        sViewsWithIds.put(R.id.btn_share, 6);
        sViewsWithIds.put(R.id.toolbar_divider, 7);
    }

    public LayoutDialogHeaderDarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 8: the root in slot 0 plus the seven IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutDialogHeaderDarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout_weather_cities slot is wrapped in its nested binding only when found, and
        // null is passed otherwise. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , bindings[1] != null ? LayoutWeatherCitiesToolbarIconBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.ImageButton) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.barFrameLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending. 1 is the single flag bit used for
                // invalidating everything.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view changes are applied here. Clearing the flags is all a rebind does, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
