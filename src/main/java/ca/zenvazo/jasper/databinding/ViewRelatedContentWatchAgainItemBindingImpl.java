/*
 * Binds one watch-again item: a label and an image button inside a constraint layout, both driven
 * by view models that the item exposes. Each setter records a dirty bit, notifies observers and
 * requests a rebind. executeBindings later snapshots the bits, reads the button and label view
 * models from the item, and hands each one, with the current lifecycle wrapper, to its binder. The
 * item and the wrapper can be set in either order, because both bits fall under the same mask.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.common.ui.binding.WatchAgainButtonAndroidViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModel;
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewRelatedContentWatchAgainItemBindingImpl extends ViewRelatedContentWatchAgainItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id. mapBindings fills the three slots from the layout's binding
        // tags: the root at 0, the button at 1 and the label at 2.
        sViewsWithIds = null;
    }
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public ViewRelatedContentWatchAgainItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewRelatedContentWatchAgainItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.watchAgainButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks a full refresh, separate from the item bit 0x1 and the wrapper bit
                // 0x2.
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
        if (BR.item == variableId) {
            setItem((WatchAgainButtonAndroidViewModel) variable);
        }
        else if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable WatchAgainButtonAndroidViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. The update is synchronized because
            // executeBindings reads and clears the same field under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during binding sets
            // a fresh bit and requests another pass, so its change is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WatchAgainButtonAndroidViewModel item = mItem;
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ButtonViewModel watchAgainButtonViewModel = null;
        LabelViewModel labelViewModelLabelViewModel = null;

        // Mask 0x7 covers all three bits, so any change rebinds both views. For example,
        // setLifecycleOwnerWrapper alone leaves 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null item, both view models stay null and the binders receive null.
            if (item != null) {
                // read item.buttonViewModel
                watchAgainButtonViewModel = item.getButtonViewModel();
                // read item.labelViewModel
                labelViewModelLabelViewModel = item.getLabelViewModel();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            LabelViewModelBinder.bind(this.mboundView2, labelViewModelLabelViewModel, lifecycleOwnerWrapper);
            ButtonViewModelBinder.bind(this.watchAgainButton, watchAgainButtonViewModel, lifecycleOwnerWrapper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
