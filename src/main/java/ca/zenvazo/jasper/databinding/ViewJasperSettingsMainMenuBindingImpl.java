/*
 * Binds the settings main-menu layout to a JasperSettingsViewModel. The constructor locates the
 * eight views, clears their tags and marks the binding dirty. Each variable setter ORs a bit into
 * mDirtyFlags and asks ViewDataBinding to schedule a rebind. executeBindings then takes and clears
 * those bits under the object lock, reads the child button, label and image models from the view
 * model, and passes each one to its binder together with the lifecycle owner wrapper. Any dirty
 * bit rebinds every view, so one property is never updated on its own.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

public class ViewJasperSettingsMainMenuBindingImpl extends ViewJasperSettingsMainMenuBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // titleContainer is found by its id rather than by a binding tag, and it lands in slot 7
        // of the eight-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.titleContainer, 7);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewJasperSettingsMainMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 must cover the highest index read below, which is bindings[7]; a smaller
        // count would make that read go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ViewJasperSettingsMainMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no observable fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            );
        // Tags are cleared only on the views located by tag; titleContainer is skipped because it
        // was located by id.
        this.advancedSettingsButton.setTag(null);
        this.closeButton.setTag(null);
        this.hdrButton.setTag(null);
        // Slot 0 is the layout root, and only this subclass keeps a field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playbackSpeedButton.setTag(null);
        this.title.setTag(null);
        this.titleIcon.setTag(null);
        // Links the root view to this binding so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // This runs after every field is assigned, so the first scheduled pass sees all views; it
        // also replaces the all-ones initial flag value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit for no variable, and it makes the 0x7 test in executeBindings
                // pass even when neither variable has been set, so a fresh binding still binds its
                // views with null models.
                mDirtyFlags = 0x4L;
        }
        // requestRebind lets ViewDataBinding schedule executeBindings, so several setter calls in
        // a row can collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, and there are no included bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves the binding untouched and returns false; a known id with a value of
        // the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is stored before the flag is set, so a pass that sees the flag also reads the
        // new value.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners on this binding, and requestRebind separately
        // schedules the view update.
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model, and bit 0x1 marks the lifecycle owner wrapper; both
            // fall inside the 0x7 mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen in one locked step, so a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, so every binder in this pass sees the same pair
        // of values.
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsViewModel viewModel = mViewModel;
        // The child models start as null and stay null when viewModel is null; in that case the
        // binders below receive null.
        com.dralanor.trikot.viewmodels.ButtonViewModel advancedSettingsButtonViewModelAdvancedSettingsTabButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel closeButtonViewModelCloseButton = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel hdrButtonViewModelHdrTabButton = null;
        com.dralanor.trikot.viewmodels.LabelViewModel titleViewModelTitle = null;
        com.dralanor.trikot.viewmodels.ImageViewModel titleIconViewModelTitleIcon = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel playbackSpeedButtonViewModelPlaybackSpeedsTabButton = null;

        // Example: after only setViewModel the flags are 0x2, and 0x2 & 0x7 is 2, so both blocks
        // run. Every combination of the three bits passes this test, so only a flag value of zero
        // skips the pass.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.playbackSpeedsTabButton
                    playbackSpeedButtonViewModelPlaybackSpeedsTabButton = viewModel.getPlaybackSpeedsTabButton();
                    // read viewModel.closeButton
                    closeButtonViewModelCloseButton = viewModel.getCloseButton();
                    // read viewModel.advancedSettingsTabButton
                    advancedSettingsButtonViewModelAdvancedSettingsTabButton = viewModel.getAdvancedSettingsTabButton();
                    // read viewModel.title
                    titleViewModelTitle = viewModel.getTitle();
                    // read viewModel.titleIcon
                    titleIconViewModelTitleIcon = viewModel.getTitleIcon();
                    // read viewModel.hdrTabButton
                    hdrButtonViewModelHdrTabButton = viewModel.getHdrTabButton();
                }
        }
        // This uses the same mask as the reads above, so views are touched only in a pass where
        // their models were just read.
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.advancedSettingsButton, advancedSettingsButtonViewModelAdvancedSettingsTabButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.closeButton, closeButtonViewModelCloseButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.hdrButton, hdrButtonViewModelHdrTabButton, lifecycleOwnerWrapper);
            // The root layout receives the whole settings view model rather than one of its child
            // models.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.playbackSpeedButton, playbackSpeedButtonViewModelPlaybackSpeedsTabButton, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, titleViewModelTitle, lifecycleOwnerWrapper);
            // The three trailing null arguments are the same on every bind.
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.titleIcon, titleIconViewModelTitleIcon, lifecycleOwnerWrapper
                    , null
                    , null
                    , null
                    );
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
