/*
 * Maps the inflated overlay onto view fields, records in a bit mask which bindable variables
 * changed, and in executeBindings pushes the view model and three child view models read from it
 * into four views. Each setter stores its value, sets its bit, notifies observers and requests a
 * rebind. executeBindings then copies and clears the mask under the instance lock before reading
 * the variables. Bits: 0x1 for the lifecycle owner wrapper, 0x2 for the view model, 0x4 for full
 * invalidation.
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
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperTvMinimizedPlayerOverlayBindingImpl extends ViewJasperTvMinimizedPlayerOverlayBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The reference frame carries no binding tag, so it is found by its id and placed in slot 5 of
    // the six-slot array that mapBindings fills; slots 0 to 4 come from tagged views.
    sViewsWithIds.put(R.id.reference_frame, 5);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ViewJasperTvMinimizedPlayerOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ViewJasperTvMinimizedPlayerOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order ties views to fields: 4 is backToVideo, 1 the container, 2 the title, 5 the
    // reference frame and 3 the restart button.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageButton) bindings[3]
        );
    // Clears the tags that mapBindings used to find these views; the reference frame was found by
    // id and keeps its tag.
    this.backToVideo.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.minimizedPlayerContainer.setTag(null);
    this.minimizedPlayerTitle.setTag(null);
    this.restartButton.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting mask with 0x4, so the first pass binds every view even before
    // any variable is set.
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
        // Any set bit, including the 0x4 from the constructor, means executeBindings has not run
        // since the last change.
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
      setViewModel((JasperMinimizedPlayerViewModel) variable);
    }
    else {
      // Unknown ids return false, so callers can tell the variable does not belong to this layout.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers are notified first, then a rebind is scheduled; several setters called before the
    // next pass OR into the same mask and are handled in one pass.
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable JasperMinimizedPlayerViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing inside the lock means a setter that runs during binding leaves
      // its bit for the next pass rather than losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapperVar = mLifecycleOwnerWrapper;
    ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel viewModelVar = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel currentPlaybackTitleGetTitle = null;
    com.dralanor.trikot.viewmodels.LabelViewModel buttonLabelGetLabel = null;
    com.dralanor.trikot.viewmodels.ButtonViewModel restartButtonGetButton = null;

    // Every bit leads to the same work: setting only the wrapper (mask 0x1) still re-reads all
    // three child view models and rebinds all four views.
    if ((dirtyFlags & 0x7L) != 0) {



        // With a null view model, the three children stay null and go to the binders as null,
        // along with the null view model itself.
        if (viewModelVar != null) {
          // read viewModel.restartButton
          restartButtonGetButton = viewModelVar.getRestartButton();
          // read viewModel.buttonLabel
          buttonLabelGetLabel = viewModelVar.getButtonLabel();
          // read viewModel.currentPlaybackTitle
          currentPlaybackTitleGetTitle = viewModelVar.getCurrentPlaybackTitle();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.backToVideo, buttonLabelGetLabel, lifecycleOwnerWrapperVar);
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.minimizedPlayerContainer, viewModelVar, lifecycleOwnerWrapperVar);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.minimizedPlayerTitle, currentPlaybackTitleGetTitle, lifecycleOwnerWrapperVar);
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.restartButton, restartButtonGetButton, lifecycleOwnerWrapperVar);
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
