/*
 * Binds a seek-bar tooltip layout, a root LinearLayoutCompat holding an image and a text view, to
 * a tooltip view model and a lifecycle owner wrapper. The two setters and invalidateAll only
 * record change bits in dirtyFlags under the instance lock and then ask for a rebind.
 * executeBindings later takes and clears those bits and, if any is set, reads the current time
 * label and thumbnail image from the view model and pushes them, plus the model itself, into the
 * three views. The constructor must end with invalidateAll so that the first pass runs at all.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder;
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipViewModel;

import com.dralanor.trikot.viewmodels.HiddenVisibility;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class ViewJasperPlayerOverlaySeekbarTooltipBindingImpl extends ViewJasperPlayerOverlaySeekbarTooltipBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * full-rebind bit 0x4.
     */
    public long dirtyFlags = -1L;
    public ViewJasperPlayerOverlaySeekbarTooltipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root wrapper, slot 1 the thumbnail image and slot 2 the elapsed-time text,
        // matching the casts in the other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewJasperPlayerOverlaySeekbarTooltipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (LinearLayoutCompat) bindings[0]
            );
        // Clears the tags that mapBindings used to locate these views; the root gets its own tag
        // through setRootTag.
        this.elapsedTime.setTag(null);
        this.thumbnailIcon.setTag(null);
        this.tooltipWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending 0x1 or 0x2 bit, which loses
                // nothing because executeBindings treats all three bits alike.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves variableSet false so the caller learns this binding has no such
        // variable; a value of the wrong type fails the cast with ClassCastException.
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperSeekBarTooltipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // The field is written before the bit is set, so the pass that follows reads the new
        // wrapper.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JasperSeekBarTooltipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock: a setter called after this point sets a fresh bit and
            // schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperSeekBarTooltipViewModel viewModel = mViewModel;
        LabelViewModel viewModelCurrentTimeLabel = null;
        ImageViewModel viewModelThumbnailImage = null;

        // Mask 0x7 covers all three bits, so a change to either variable or a full invalidation
        // rereads both properties; with a null viewModel both stay null and the binders below
        // receive null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                    // read viewModel.thumbnailImage
                    viewModelThumbnailImage = viewModel.getThumbnailImage();
                    // read viewModel.currentTimeLabel
                    viewModelCurrentTimeLabel = viewModel.getCurrentTimeLabel();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LabelViewModelBinder.bind(this.elapsedTime, viewModelCurrentTimeLabel, lifecycleOwnerWrapper);
            JasperImageViewModelBinder.bind(this.thumbnailIcon, viewModelThumbnailImage, lifecycleOwnerWrapper, null, null, null);
            // The wrapper is bound to the whole view model, with INVISIBLE passed as its hidden
            // visibility.
            ViewModelBinderKt.bindViewModel(this.tooltipWrapper, viewModel, HiddenVisibility.INVISIBLE, lifecycleOwnerWrapper);
        }
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
