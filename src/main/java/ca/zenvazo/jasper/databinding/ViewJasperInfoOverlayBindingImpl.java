/*
 * Binds the info overlay layout to a JasperInfoOverlayViewModel. The constructor resolves eleven
 * views into the base class fields. Each setter stores its variable, raises a dirty bit and asks
 * for a rebind. executeBindings then takes and clears those bits, reads the eight child view
 * models off the view model, and passes each one, together with the lifecycle owner wrapper, to
 * the label or button binder for its view. Every read or write of mDirtyFlags in these methods
 * happens under synchronized(this).
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel;

import com.dralanor.trikot.viewmodels.ButtonViewModelBinder;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

@SuppressWarnings("all")
public class ViewJasperInfoOverlayBindingImpl extends ViewJasperInfoOverlayBinding {

    /**
     * No layouts are included, so mapBindings receives null for includes.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views that are found by id to their slots in the bindings array; the
     * constructor casts bindings[9] and bindings[10] to the panel layout and the background view
     * to match.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.info_overlay_panel_view, 9);
        sViewsWithIds.put(R.id.info_overlay_panel_background, 10);
    }

    public ViewJasperInfoOverlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the bindings array size, one slot for each index from 0 to 10 that the next
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ViewJasperInfoOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order, which differs from slot
        // order. The 0 is the number of observed local fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the lookup tag on each view that carries bindings, and only then ties the root to
        // this binding with setRootTag.
        this.agvotCode.setTag(null);
        this.closeButton.setTag(null);
        this.contentDescription.setTag(null);
        this.contentDuration.setTag(null);
        this.contentTitle.setTag(null);
        this.firstAirDate.setTag(null);
        this.infoOverlayRootView.setTag(null);
        this.infoOverlayTitle.setTag(null);
        this.qfrCode.setTag(null);
        setRootTag(root);
        // Comes last so that the first rebind it schedules finds every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-rebind bit. mDirtyFlags starts as
                // all ones, but Java runs field initializers after the super constructor and
                // before the constructor body, so this call in the constructor narrows it to 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; for example, after setViewModel leaves 0x2, this returns true
            // until executeBindings clears it.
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
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperInfoOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Stores the wrapper, ORs bit 0x1 under the lock, notifies observers of the property and
        // schedules a rebind; setViewModel follows the same steps with bit 0x2.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JasperInfoOverlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields were registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter that runs after this point
        // raises a fresh bit and gets a pass of its own.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both fields once, so every binder in this pass sees the same wrapper and view
        // model.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelCloseButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelAgvotCode = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelOverlayTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelContentDuration = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelContentDescription = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelContentTitle = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelQfrCode = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelFirstAirDate = null;

        // The mask 0x7 covers all three bits, so any change re-reads all eight children. With a
        // null view model they stay null, and each binder is called with null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.closeButton
                    viewModelCloseButton = viewModel.getCloseButton();
                    // read viewModel.agvotCode
                    viewModelAgvotCode = viewModel.getAgvotCode();
                    // read viewModel.overlayTitle
                    viewModelOverlayTitle = viewModel.getOverlayTitle();
                    // read viewModel.contentDuration
                    viewModelContentDuration = viewModel.getContentDuration();
                    // read viewModel.contentDescription
                    viewModelContentDescription = viewModel.getContentDescription();
                    // read viewModel.contentTitle
                    viewModelContentTitle = viewModel.getContentTitle();
                    // read viewModel.qfrCode
                    viewModelQfrCode = viewModel.getQfrCode();
                    // read viewModel.firstAirDate
                    viewModelFirstAirDate = viewModel.getFirstAirDate();
                }
        }
        // Uses the same mask as the read step, so binding runs whenever reading did. The root view
        // receives the whole view model rather than a child.
        if ((dirtyFlags & 0x7L) != 0) {

                LabelViewModelBinder.bind(this.agvotCode, viewModelAgvotCode, lifecycleOwnerWrapper);
                ButtonViewModelBinder.bind(this.closeButton, viewModelCloseButton, lifecycleOwnerWrapper);
                LabelViewModelBinder.bind(this.contentDescription, viewModelContentDescription, lifecycleOwnerWrapper);
                LabelViewModelBinder.bind(this.contentDuration, viewModelContentDuration, lifecycleOwnerWrapper);
                LabelViewModelBinder.bind(this.contentTitle, viewModelContentTitle, lifecycleOwnerWrapper);
                LabelViewModelBinder.bind(this.firstAirDate, viewModelFirstAirDate, lifecycleOwnerWrapper);
                com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.infoOverlayRootView, viewModel, lifecycleOwnerWrapper);
                LabelViewModelBinder.bind(this.infoOverlayTitle, viewModelOverlayTitle, lifecycleOwnerWrapper);
                LabelViewModelBinder.bind(this.qfrCode, viewModelQfrCode, lifecycleOwnerWrapper);
        }
    }
    // Dirty bits: 0x1 lifecycleOwnerWrapper, 0x2 viewModel, 0x4 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
