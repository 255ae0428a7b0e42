/*
 * Wires the create-password screen's views to a UmCreatePasswordViewModel and a lifecycle owner
 * wrapper. The constructor collects 14 view slots, two of which hold included layouts (toolbar and
 * create-password section), into fields and then marks everything dirty. The two variable setters
 * OR a bit into mDirtyFlags and request a rebind. executeBindings then takes and clears those
 * bits, reads only the child view models the set bits call for, and pushes them to labels, the
 * phone input, the legal footer and the nested create-password binding. Last, it runs the two
 * nested bindings.
 */
package com.evtara.media.um.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.BR;
import com.evtara.media.um.android.R;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ActivityCreatePasswordBindingImpl extends ActivityCreatePasswordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 14 slots: 0 to 8 are views found by their binding tag, 9 and 10 are the included
        // layouts, and 11 to 13 are views with only an id; the cast indices in the constructor
        // depend on this order.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The toolbar is included inside the view at slot 0 (the root) and its binding is stored
        // in slot 9.
        sIncludes.setIncludes(0, 
            new String[] {"view_um_toolbar"},
            new int[] {9},
            new int[] {R.layout.view_um_toolbar});
        // The create-password section is included inside the view at slot 1 and its binding is
        // stored in slot 10.
        sIncludes.setIncludes(1, 
            new String[] {"view_create_password"},
            new int[] {10},
            new int[] {R.layout.view_create_password});
        // Views with an id but no bound expression are found by id and placed in slots 11 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.email, 12);
        sViewsWithIds.put(R.id.phone_input, 13);
    }
    // views
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    /**
     * Slot 0, the root view of the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ActivityCreatePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 14-element array indexed by the slots set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityCreatePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers the toolbar (id 0) and createPassword (id 1), the two
        // cases onFieldChange handles.
        super(bindingComponent, root, 2
            , (ViewCreatePasswordBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (com.evtara.media.um.common.UmAccountFooterView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.evtara.media.um.android.databinding.ViewUmToolbarBinding) bindings[9]
            );
        // Makes this the containing binding of the included create-password binding, so that
        // binding's rebind requests go through this one.
        setContainedBinding(this.createPassword);
        // Clears the tag each view was found by, once the view is held in a field.
        this.legalFooter.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.phoneInputText.setTag(null);
        this.phoneLabel.setTag(null);
        this.title.setTag(null);
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view, so a later bind(view) returns it instead of
        // mapping the views again.
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value; 0x10 falls inside the
                // 0x14, 0x18 and 0x1c masks, so every block in executeBindings runs.
                mDirtyFlags = 0x10L;
        }
        // The nested bindings are marked fully dirty too, so they rebind on the same pass.
        toolbar.invalidateAll();
        createPassword.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or either nested binding still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (createPassword.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for variable ids this layout does not declare, so a caller can tell the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // No equality check, so setting the same wrapper again still forces a rebind.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            // Bit 0x4 selects the 0x14 and 0x1c blocks: the nested section gets the wrapper again
            // and every label, input and footer is bound again with it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 selects the 0x18 and 0x1c blocks, so the password child view model and all
            // the labels are read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to both nested bindings so their observed data follows the same lifecycle as
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        createPassword.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the order given to the constructor's local field count; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.evtara.media.um.android.databinding.ViewUmToolbarBinding) object, fieldId);
            case 1 :
                return onChangeCreatePassword((ViewCreatePasswordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.evtara.media.um.android.databinding.ViewUmToolbarBinding Toolbar, int fieldId) {
        // Only a change of every property (BR._all) counts; returning true asks the framework to
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreatePassword(ViewCreatePasswordBinding CreatePassword, int fieldId) {
        // Same rule as the toolbar, recorded in bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are copied and cleared under the lock, so a setter running during this pass marks
        // work for the next pass and nothing is lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied to locals so the whole pass uses one view model and one
        // wrapper even if a setter runs meanwhile.
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel legalFooterViewModelLegalFooter = null;
        com.dralanor.trikot.viewmodels.LabelViewModel subtitleLabelSubtitleLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel emailAddressLabelEmailAddressLabel = null;
        com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.InputTextViewModel viewModelPhoneInput = null;
        com.evtara.media.um.viewmodel.password.UmPasswordViewModel viewModelPassword = null;
        com.dralanor.trikot.viewmodels.LabelViewModel instructionLabelInstructionLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel titleLabelTitleLabel = null;
        com.dralanor.trikot.viewmodels.LabelViewModel phoneLabelPhoneLabel = null;

        // 0x1c means wrapper, view model or invalidate-all. Example: after only setViewModel,
        // dirty is 0x8; 0x8 & 0x1c is nonzero, so the labels are read.
        if ((dirtyFlags & 0x1cL) != 0) {



                // With a null view model every local stays null, and the binders below get null.
                if (viewModel != null) {
                    // read viewModel.emailAddressLabel
                    emailAddressLabelEmailAddressLabel = viewModel.getEmailAddressLabel();
                    // read viewModel.legalFooter
                    legalFooterViewModelLegalFooter = viewModel.getLegalFooter();
                    // read viewModel.titleLabel
                    titleLabelTitleLabel = viewModel.getTitleLabel();
                    // read viewModel.instructionLabel
                    instructionLabelInstructionLabel = viewModel.getInstructionLabel();
                    // read viewModel.phoneInput
                    viewModelPhoneInput = viewModel.getPhoneInput();
                    // read viewModel.subtitleLabel
                    subtitleLabelSubtitleLabel = viewModel.getSubtitleLabel();
                    // read viewModel.phoneLabel
                    phoneLabelPhoneLabel = viewModel.getPhoneLabel();
                }
            // The password child is read only for a view model change or invalidate-all, the same
            // mask that guards its use below.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
        }
        // In the example dirty is 0x8, and 0x8 & 0x14 is 0, so the nested section keeps its
        // existing wrapper.
        if ((dirtyFlags & 0x14L) != 0) {

            this.createPassword.setLifecycleOwnerWrapper(lifecycleOwnerWrapper);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.createPassword.setViewModel(viewModelPassword);
        }
        // Each binder also gets the wrapper, so a wrapper-only change (0x4) binds every view again
        // with the same child view models.
        if ((dirtyFlags & 0x1cL) != 0) {

            com.evtara.media.um.common.UmAccountFooterView.bindViewModel(this.legalFooter, legalFooterViewModelLegalFooter, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView3, subtitleLabelSubtitleLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView4, emailAddressLabelEmailAddressLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.mboundView5, instructionLabelInstructionLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.InputTextViewModelBinder.bind(this.phoneInputText, viewModelPhoneInput, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.phoneLabel, phoneLabelPhoneLabel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, titleLabelTitleLabel, lifecycleOwnerWrapper);
        }
        // The nested bindings run last, so they see the wrapper and password view model set above
        // in this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(createPassword);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): createPassword
        flag 2 (0x4L): lifecycleOwnerWrapper
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
