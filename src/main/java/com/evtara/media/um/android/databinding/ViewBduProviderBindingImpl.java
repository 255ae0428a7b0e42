/*
 * Fills a provider row, putting the name label into a TextView and the image into an ImageView
 * from a ProviderListItemViewModel and a lifecycle owner wrapper. Each setter and invalidateAll
 * records one bit in mDirtyFlags (0x1 wrapper, 0x2 view model, 0x4 everything) and requests a
 * rebind. executeBindings later takes and clears those bits under the same lock, reads both fields
 * and passes them to the label and image binders. onFieldChange always returns false because the
 * constructor registers zero local observable fields.
 */
package com.evtara.media.um.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.BR;
import com.evtara.media.um.bdu.components.ProviderListItemViewModel;
import com.evtara.media.um.binding.ImageViewModelBinder;
import com.evtara.media.um.view.ForegroundConstraintLayout;
import com.dralanor.trikot.viewmodels.ImageViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewBduProviderBindingImpl extends ViewBduProviderBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no view here is looked up by id; all three views are captured by index through
   * mapBindings.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final ForegroundConstraintLayout mboundView0;

  @NonNull
  public final TextView mboundView1;

  @NonNull
  public final ImageView mboundView2;

  // state
  public long mDirtyFlags = -1L;

  public ViewBduProviderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills three slots: 0 the root layout, 1 the name TextView, 2 the ImageView,
    // matching the casts in the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ViewBduProviderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (ForegroundConstraintLayout) bindings[0];
    // The tag is reset once the view is captured, so the view carries no leftover tag value after
    // setup.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    // Records this binding on the root view, so a later bind call on that view can return it.
    setRootTag(root);
    // Sets 0x4, so the first binding pass fills both views even if neither variable has been set.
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
    // Returns true from construction until the first executeBindings, because mDirtyFlags starts
    // at -1 (every bit set) and invalidateAll then sets 0x4.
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
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((ProviderListItemViewModel) variable);
    }
    else {
      // An unknown variable id stores nothing and returns false, which lets the caller tell that
      // this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    // The field is written before the flag is set, so a binding pass that sees 0x1 will also read
    // the new wrapper.
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of the property change before the rebind is requested.
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable ProviderListItemViewModel ViewModel) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing the flags in one locked step means a setter that runs during a pass
      // sets a fresh bit and schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    LabelViewModel viewModelName = null;
    ProviderListItemViewModel viewModel = mViewModel;
    ImageViewModel viewModelImage = null;

    // The 0x7 mask covers all three bits, so any single change rebinds both views; for example, a
    // lone setViewModel leaves 0x2, and 0x2 & 0x7 = 0x2, which is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {
      // With a null view model both locals stay null and the binders below still run with nulls,
      // so clearing the model is passed on to the views.
      if (viewModel != null) {
        // read viewModel.name
        viewModelName = viewModel.getName();
        // read viewModel.image
        viewModelImage = viewModel.getImage();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      LabelViewModelBinder.bind(this.mboundView1, viewModelName, lifecycleOwnerWrapper);
      ImageViewModelBinder.bind(this.mboundView2, viewModelImage, lifecycleOwnerWrapper, true);
    }
  }
}
