/*
 * Binds the caption TextView to the label model that a JasperTextTrackViewModel exposes as its
 * text-track label, under a LifecycleOwnerWrapper. Each setter sets a dirty bit under the object
 * lock and requests a rebind. executeBindings takes and clears the bits, reads the label model and
 * passes it to the label binder.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;

public class ViewJasperClosedCaptionBindingImpl extends ViewJasperClosedCaptionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no included layouts and no views found by id alone, so both views are found by
     * binding tags only.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * The root LinearLayout is held only here, not in the abstract binding, so a caller holding
     * the abstract type cannot reach it through a field.
     */
    @NonNull
    public final android.widget.LinearLayout captionContainer;

    // Dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
    public long mDirtyFlags = -1L;

    public ViewJasperClosedCaptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are used: 0 is the root container and 1 is the caption TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ViewJasperClosedCaptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.closedCaptions.setTag(null);
        // Assigned after super because the parent constructor only takes the caption view.
        this.captionContainer = (android.widget.LinearLayout) bindings[0];
        this.captionContainer.setTag(null);
        setRootTag(root);
        // Makes the first pass bind the caption even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a value of the wrong type for a known id fails at the cast.
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Writes the field outside the lock and leaves the binding to the pass that requestRebind
        // schedules.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there is nothing to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTextTrackLabel = null;
        ca.zenvazo.jasper.viewmodels.texttrack.JasperTextTrackViewModel viewModel = mViewModel;

        // Any bit in 0x7 rebinds the caption. For example, setViewModel(null) leaves 0x2, which
        // passes; the label model then stays null and the binder receives null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textTrackLabel
                    viewModelTextTrackLabel = viewModel.getTextTrackLabel();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.closedCaptions, viewModelTextTrackLabel, lifecycleOwnerWrapper);
        }
    }
}
