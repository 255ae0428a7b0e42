/*
 * Binds the advanced player settings layout to an advanced settings view model and a lifecycle
 * owner wrapper. The constructor maps the inflated hierarchy into six slots, hands the typed views
 * to the parent and calls invalidateAll, so the first pass binds everything. The setters, and
 * setVariable through them, only record a dirty bit and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock, then pushes the view model's title, icon
 * and two button view models into their views. mDirtyFlags is the only state shared between the
 * setters and the binding pass.
 */
package ca.zenvazo.jasper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

public class ViewJasperPlayerSettingsAdvancedSettingsBindingImpl extends ViewJasperPlayerSettingsAdvancedSettingsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, each keyed by id with its slot in the
     * bindings array; titleContainer takes slot 5, the last of the six.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleContainer, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewJasperPlayerSettingsAdvancedSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 to 4 are the bound views, and 5 is the titleContainer
        // found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ViewJasperPlayerSettingsAdvancedSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[3]
            , (AppCompatButton) bindings[4]
            , (TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (ImageView) bindings[1]
            );
        // Tags are cleared only on the views bound below; titleContainer, found by id alone, keeps
        // whatever tag it has.
        this.debugOverlayButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.performanceOverlayButton.setTag(null);
        this.title.setTag(null);
        this.titleIcon.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the 0x4 bit alone passes the 0x7 test in
                // executeBindings, so any pending single-variable bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare and changes nothing; a value of the
        // wrong type for a known id fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ca.zenvazo.jasper.viewmodels.player.settings.JasperAdvancedSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the bit is set, so a binding pass that takes this bit also
        // finds the new wrapper.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the variable itself, then schedules a pass; null is accepted and
        // handed to the binders as is.
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.settings.JasperAdvancedSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, nothing can report a change here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter running during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        ca.zenvazo.jasper.viewmodels.player.settings.JasperAdvancedSettingsViewModel viewModel = mViewModel;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelPerformanceOverlayButtonMobile = null;
        com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
        com.dralanor.trikot.viewmodels.ImageViewModel viewModelTitleIcon = null;
        com.dralanor.trikot.viewmodels.ButtonViewModel viewModelDebugOverlayButtonMobile = null;

        // Any of the three bits triggers every read. For example, a change only to the wrapper
        // leaves 0x1, and 0x1 & 0x7 = 0x1, so all four child view models are read and rebound too.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the four child view models stay null, and the binders
                // below receive null.
                if (viewModel != null) {
                    // read viewModel.performanceOverlayButtonMobile
                    viewModelPerformanceOverlayButtonMobile = viewModel.getPerformanceOverlayButtonMobile();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.titleIcon
                    viewModelTitleIcon = viewModel.getTitleIcon();
                    // read viewModel.debugOverlayButtonMobile
                    viewModelDebugOverlayButtonMobile = viewModel.getDebugOverlayButtonMobile();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.debugOverlayButton, viewModelDebugOverlayButtonMobile, lifecycleOwnerWrapper);
            // The root layout gets the whole view model, while each child view gets its own piece;
            // the same wrapper goes to every binder.
            com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.mboundView0, viewModel, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.performanceOverlayButton, viewModelPerformanceOverlayButtonMobile, lifecycleOwnerWrapper);
            com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
            ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.titleIcon, viewModelTitleIcon, lifecycleOwnerWrapper, null, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
