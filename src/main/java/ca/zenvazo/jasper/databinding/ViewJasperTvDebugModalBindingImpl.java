/*
 * Concrete binding for the debug info modal that fills three text views from label view models.
 * Setting either variable ORs a dirty bit under the lock, notifies property listeners and requests
 * a rebind. executeBindings snapshots and clears the flags and, when any bit is set, reads
 * content, title and remote instructions from the view model and passes each, with the lifecycle
 * owner wrapper, to LabelViewModelBinder. The scroll view is located by id and never bound.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

public class ViewJasperTvDebugModalBindingImpl extends ViewJasperTvDebugModalBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the scroll view is registered by id, at slot 4; the other four views are located
        // without an id lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_debug_modal_scrollview, 4);
    }
    // dirty flags: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 invalidate all
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ViewJasperTvDebugModalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the constraint layout, 1 title, 2 remote instructions, 3 content, 4 scroll
        // view, as the casts below read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvDebugModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on the four views mapped without the id table; the scroll view is not
        // touched here.
        this.tvDebugModalContent.setTag(null);
        this.tvDebugModalLayout.setTag(null);
        this.tvDebugModalRemoteInstructions.setTag(null);
        this.tvDebugModalTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all three labels even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x4 alone is enough to satisfy the 0x7 check in
                // executeBindings.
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
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoModalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Both setters share one flag field, so two calls before a pass leave 0x3, and both
            // bits are consumed by the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoModalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the flags under the lock and zeroing them means a setter racing with this
            // pass sets a new bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.debug.JasperDebugInfoModalViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelContent = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelRemoteInstructions = null;

        // All three labels are read under one mask, so a change to either variable, for example
        // flags 0x1 from a new wrapper, rereads every label. With a null view model each label
        // stays null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.remoteInstructions
                    viewModelRemoteInstructions = viewModel.getRemoteInstructions();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each text view gets its own label and the same wrapper; null labels are passed to
            // the binder as they are.
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.tvDebugModalContent, viewModelContent, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.tvDebugModalRemoteInstructions, viewModelRemoteInstructions, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.tvDebugModalTitle, viewModelTitle, lifecycleOwnerWrapper);
        }
    }
}
