/*
 * Connects the embedded-weather layout to its views and passes rebinding on to one included
 * weather binding. The public constructor maps the tagged view tree into a nine-slot array using
 * the static include and id tables, and the private constructor hands those slots to the
 * superclass. The layout has no variables of its own. Its only state is a dirty-flag word, guarded
 * by the instance lock. Invalidation, pending checks, the lifecycle owner and execution are each
 * forwarded to the included binding.
 */
package ca.zenvazo.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEmbeddedWeatherBindingImpl extends FragmentEmbeddedWeatherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots, indexes 0 to 8: the three tagged containers at 0 to 2, the app bar at 3, the
        // included weather layout at 4, and the four id-only views at 5 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The container in slot 2 holds the weather include, whose binding is stored in slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"layout_weather"},
            new int[] {4},
            new int[] {ca.zenvazo.news.R.layout.layout_weather});
        // Views found by id rather than by tag; each value is the slot that receives the view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ca.zenvazo.news.R.id.appBar, 3);
        sViewsWithIds.put(ca.zenvazo.news.R.id.img_current_conditions, 5);
        sViewsWithIds.put(ca.zenvazo.news.R.id.srl_weather, 6);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_error, 7);
        sViewsWithIds.put(ca.zenvazo.news.R.id.v_progress, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundFrameLayout;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout boundCoordinatorLayout;
    @NonNull
    private final androidx.core.widget.NestedScrollView boundNestedScrollView;

    public FragmentEmbeddedWeatherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEmbeddedWeatherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single field id handled in
        // onFieldChange. Slot 3 is wrapped with LayoutAppBarBinding.bind only when it is present;
        // the other slots are cast directly.
        super(bindingComponent, root, 1
            , bindings[3] != null ? ca.zenvazo.news.databinding.LayoutAppBarBinding.bind((View) bindings[3]) : null
            , (android.widget.ImageView) bindings[5]
            , (ca.zenvazo.news.databinding.LayoutWeatherBinding) bindings[4]
            , (ca.zenvazo.news.util.ui.BrandedSwipeRefreshLayout) bindings[6]
            , (ca.zenvazo.news.util.ui.ErrorMessageView) bindings[7]
            , (ca.zenvazo.news.util.ui.ProgressView) bindings[8]
            );
        // Registers the included binding as a child, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.layoutWeather);
        this.boundFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.boundFrameLayout.setTag(null);
        this.boundCoordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.boundCoordinatorLayout.setTag(null);
        this.boundNestedScrollView = (androidx.core.widget.NestedScrollView) bindings[2];
        this.boundNestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced by bit 1, the
                // full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh reaches its views as well.
        layoutWeather.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (layoutWeather.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutWeather.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included weather binding, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutWeather((ca.zenvazo.news.databinding.LayoutWeatherBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutWeather(ca.zenvazo.news.databinding.LayoutWeatherBinding LayoutWeather, int fieldId) {
        // Field id 0 signals a change of the whole included binding.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0 records that the included binding changed, and returning true asks for
                    // a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before delegating, so a change that arrives while
            // the included binding executes sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutWeather);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutWeather
        flag 1 (0x2L): null
    flag mapping end*/
}
