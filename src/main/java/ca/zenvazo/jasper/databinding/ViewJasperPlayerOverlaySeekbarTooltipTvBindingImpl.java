/*
 * Concrete binding for the TV seek-bar tooltip: it captures six views, tracks in dirtyFlags which
 * of its two variables changed, and on each rebind pushes the current time label and the
 * fast-forward and rewind icons from the view model into their views and the model itself into the
 * wrapper. Setters and invalidateAll only mark bits and request a rebind; executeBindings takes
 * and clears the bits under the lock and does the view work. thumbnailIcon and metaData are
 * captured but receive no binding here.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder;
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperTvSeekBarTooltipViewModel;

import com.dralanor.trikot.viewmodels.HiddenVisibility;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.dralanor.trikot.viewmodels.ViewModelBinderKt;

public class ViewJasperPlayerOverlaySeekbarTooltipTvBindingImpl extends ViewJasperPlayerOverlaySeekbarTooltipTvBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views carry no binding expression, so mapBindings finds them by id and stores
        // them in slots 4 and 5; the other four are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnailIcon, 4);
        sViewsWithIds.put(R.id.metaData, 5);
    }

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4.
     */
    public long dirtyFlags = -1L;
    public ViewJasperPlayerOverlaySeekbarTooltipTvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 wrapper, 1 elapsed time, 2 fast-forward, 3 rewind, 4 thumbnail, 5 meta
        // data; the superclass takes them in its own field order, hence the shuffled indexes
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ViewJasperPlayerOverlaySeekbarTooltipTvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayoutCompat) bindings[0]
            );
        // Only the four tag-located views have tags to clear; the thumbnail and meta data were
        // found by id.
        this.elapsedTime.setTag(null);
        this.fastForwardIcon.setTag(null);
        this.rewindIcon.setTag(null);
        this.tooltipWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; this is harmless because any of the three bits leads
                // to the same full pass.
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
        // An unknown id returns false; a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperTvSeekBarTooltipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        // Stored before the bit is set so the following pass reads the new wrapper;
        // notifyPropertyChanged then informs listeners of the matching getter's property.
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable JasperTvSeekBarTooltipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a concurrent setter's bit survives into a later
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperTvSeekBarTooltipViewModel viewModel = mViewModel;
        LabelViewModel viewModelCurrentTimeLabel = null;
        ImageViewModel viewModelFastForwardIcon = null;
        ImageViewModel viewModelRewindIcon = null;

        // Example: setViewModel(null) sets 0x2, the mask matches, the null check skips all three
        // reads, and every binder below receives a null model.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                    // read viewModel.fastForwardIcon
                    viewModelFastForwardIcon = viewModel.getFastForwardIcon();
                    // read viewModel.rewindIcon
                    viewModelRewindIcon = viewModel.getRewindIcon();
                    // read viewModel.currentTimeLabel
                    viewModelCurrentTimeLabel = viewModel.getCurrentTimeLabel();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            LabelViewModelBinder.bind(this.elapsedTime, viewModelCurrentTimeLabel, lifecycleOwnerWrapper);
            // Both icons are bound the same way, with the three trailing arguments left null.
            JasperImageViewModelBinder.bind(this.fastForwardIcon, viewModelFastForwardIcon, lifecycleOwnerWrapper, null, null, null);
            JasperImageViewModelBinder.bind(this.rewindIcon, viewModelRewindIcon, lifecycleOwnerWrapper, null, null, null);
            ViewModelBinderKt.bindViewModel(this.tooltipWrapper, viewModel, HiddenVisibility.INVISIBLE, lifecycleOwnerWrapper);
        }
    }
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
