/*
 * Binds a debug list row that shows a button and a label. Each setter records a dirty bit under
 * the instance lock and requests a rebind. executeBindings swaps the mask to zero under that lock;
 * when any bit was set, it reads the button and label child models and hands each one to its
 * binder along with the lifecycle owner wrapper. The layout has no id-only views, so all three
 * views come from expression slots in the bindings array.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;

public class ViewJasperDebugButtonListViewBindingImpl extends ViewJasperDebugButtonListViewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are located by id alone, so every slot in the bindings array is filled from
        // binding tags.
        sViewsWithIds = null;
    }
    /**
     * Root LinearLayout at slot 0; it is kept so its tag can be cleared, and it is not bound to
     * any model.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * 0x1 is the wrapper, 0x2 the view model and 0x4 a full invalidation; the initial all-ones
     * value is replaced by invalidateAll in the constructor.
     */
    @NonNull
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        // Queues a rebind rather than binding now, so setting both inputs back to back costs a
        // single pass.
        super.requestRebind();
    }
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ViewJasperDebugButtonListViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the text at 1 and the button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewJasperDebugButtonListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.debugItemButton.setTag(null);
        this.debugItemText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the mask to just the full-invalidation bit, which the 0x7 test in
                // executeBindings treats like any other change.
                mDirtyFlags = 0x4L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock; a setter that runs after this point sets a fresh bit and
        // gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelLabel = null;
        ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugButtonViewModel viewModel = mViewModel;

        // Any of the three bits refreshes both views; there is no finer split by input.
        if ((dirtyFlags & 0x7L) != 0) {
                // With a null view model, both binders receive null child models.
                if (viewModel != null) {
                    // read viewModel.button
                    viewModelButton = viewModel.getButton();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.debugItemButton, viewModelButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.debugItemText, viewModelLabel, lifecycleOwnerWrapper);
        }
    }
}
