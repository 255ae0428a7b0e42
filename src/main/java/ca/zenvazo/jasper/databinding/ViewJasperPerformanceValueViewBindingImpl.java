/*
 * Keeps a bit mask of which inputs changed and turns the view model's value label into text-view
 * content. Each setter stores its field, sets its bit under the object lock, notifies property
 * observers and asks for a rebind. executeBindings later takes and clears the mask under the same
 * lock. If any of the three bits is set, it reads viewModel.getValue() and passes it, with the
 * lifecycle owner wrapper, to LabelViewModelBinder. invalidateAll sets only bit 0x4, which still
 * passes the 0x7 test, so a full refresh reruns the same single binder call.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperPerformanceValueViewBindingImpl extends ViewJasperPerformanceValueViewBinding {

    /**
     * No included layouts and no views found by id alone, so only tagged views are collected
     * during mapping.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ViewJasperPerformanceValueViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 is the root LinearLayout and index 1 is the item text
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ViewJasperPerformanceValueViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag the mapping step used to find this view, so the tag is free for other
        // uses.
        this.itemText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so a later bind on the same view can reuse it.
        // invalidateAll then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending 0x1 or 0x2 bits are dropped. This
                // loses nothing, because executeBindings treats every bit in 0x7 the same.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a fresh instance reports pending work even before
            // the constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a variable id to its typed setter, and returns false for any other id so
        // callers can tell it isn't declared here. A value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // OR keeps any other bits that are still pending, so two setter calls before one pass
            // both take effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        // The rebind is deferred, so several setter calls in a row produce one binding pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock. A setter called during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/expression: com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper
        // field/expression: ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel viewModel
        // read viewModel.value
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel androidXDataBindingJavaOutputDirectoryViewModelsPlayerPerformanceJasperPerformanceItemViewModelValue = null;
        ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceItemViewModel viewModel = mViewModel;
        // Example: after only setViewModel, dirtyFlags is 0x2, and 0x2 & 0x7 = 0x2, which is
        // non-zero, so the value is read again.
        if ((dirtyFlags & 0x7L) != 0) {
                // With a null view model the label stays null, and the binder below is still
                // called with null.
                if (viewModel != null) {
                    // read viewModel.value
                    androidXDataBindingJavaOutputDirectoryViewModelsPlayerPerformanceJasperPerformanceItemViewModelValue = viewModel.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Both arguments may be null here; the binder receives exactly what the fields held
            // when the snapshot was taken.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.itemText, androidXDataBindingJavaOutputDirectoryViewModelsPlayerPerformanceJasperPerformanceItemViewModelValue,
                    lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
