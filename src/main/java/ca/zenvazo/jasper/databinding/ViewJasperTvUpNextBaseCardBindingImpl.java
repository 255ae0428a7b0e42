/*
 * Binds the up-next card's views to its view model: four child models (thumbnail image, up-next
 * title, content title and content subtitle labels) go to the card's image and text views. Each
 * setter records a dirty bit under the instance lock and requests a rebind. executeBindings later
 * takes and clears those bits, reads the children and calls the label and image binders with the
 * lifecycle owner wrapper. The layout has no included layouts and no views found only by id, so
 * all six views come straight from the bindings array by index.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder;
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextBaseViewModel;

import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperTvUpNextBaseCardBindingImpl extends ViewJasperTvUpNextBaseCardBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both null: the card includes no other layout and registers no views by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewJasperTvUpNextBaseCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // 6 is the number of binding slots, one per public view field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ViewJasperTvUpNextBaseCardBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Slot order is thumbnail 0, playing-in label 1, content column 2, title 3, subtitle 4,
        // border 5; localFieldCount is 0 because no observable field is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root[0], 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[1]
            , (ImageView) bindings[0]
            );
        // Each view's tag is reset to null once the view sits in its field.
        this.upNextContent.setTag(null);
        this.upNextContentSubtitle.setTag(null);
        this.upNextContentTitle.setTag(null);
        this.upNextCustomBorder.setTag(null);
        this.upNextPlayingInLabel.setTag(null);
        this.upNextThumbnail.setTag(null);
        // Records this binding on the root so it can be found from the view later.
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass binds every view even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs; 0x4 alone passes the 0x7 checks in executeBindings, so earlier
        // bits are not needed.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until the next executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so callers can tell the variable is not in this layout; a
        // wrongly typed value for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.lifecycleOwnerWrapper == variableId) {
            setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((JasperUpNextBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Views are not touched here; the change lands in the next executeBindings through bit 0x1.
     */
    public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
        this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lifecycleOwnerWrapper);
        super.requestRebind();
    }
    /**
     * Same pattern as the wrapper setter, using bit 0x2.
     */
    public void setViewModel(@Nullable JasperUpNextBaseViewModel ViewModel) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setter that runs during the pass sets bits
        // for a following pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
        JasperUpNextBaseViewModel viewModel = mViewModel;
        LabelViewModel viewModelContentSubtitleViewModel = null;
        LabelViewModel viewModelUpNextTitleViewModel = null;
        ImageViewModel viewModelThumbnailImage = null;
        LabelViewModel viewModelContentTitleViewModel = null;

        // 0x7 covers all three bits, so any change re-reads all four children; for example, a
        // wrapper-only change gives 0x1 & 0x7 = 1, and every binder runs again.
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null view model the four child references stay null and the binders receive
            // nulls.
            if (viewModel != null) {
                // read viewModel.thumbnailImage
                viewModelThumbnailImage = viewModel.getThumbnailImage();
                // read viewModel.upNextTitleLabel
                viewModelUpNextTitleViewModel = viewModel.getUpNextTitleLabel();
                // read viewModel.contentTitleLabel
                viewModelContentTitleViewModel = viewModel.getContentTitleLabel();
                // read viewModel.contentSubtitleLabel
                viewModelContentSubtitleViewModel = viewModel.getContentSubtitleLabel();
            }
        }
        // Only the three labels and the thumbnail receive data; the content column and the border
        // are held as fields but not bound.
        if ((dirtyFlags & 0x7L) != 0) {
            LabelViewModelBinder.bind(this.upNextContentSubtitle, viewModelContentSubtitleViewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.upNextContentTitle, viewModelContentTitleViewModel, lifecycleOwnerWrapper);
            LabelViewModelBinder.bind(this.upNextPlayingInLabel, viewModelUpNextTitleViewModel, lifecycleOwnerWrapper);
            JasperImageViewModelBinder.bind(this.upNextThumbnail, viewModelThumbnailImage, lifecycleOwnerWrapper, null, null, null);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lifecycleOwnerWrapper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
