/*
 * Concrete binding for the confirmation popup. The constructor locates the views, clears their
 * binding tags and marks everything dirty; each setter records a dirty bit and schedules a rebind.
 * executeBindings then snapshots and clears the bits under the object lock, reads the accept,
 * decline, title and description child models from the popup view model, and hands each to its
 * binder together with the lifecycle owner wrapper. Flag 0x1 tracks the wrapper, 0x2 the view
 * model and 0x4 a full invalidation; any one of them makes all five targets rebind.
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
import ca.zenvazo.jasper.viewmodels.player.popup.JasperConfirmationPopupViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperConfirmationPopupBindingImpl extends ViewJasperConfirmationPopupBinding {
  /**
   * No included layouts, so mapBindings creates no nested bindings.
   */
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIndexMap;
  static {
    viewIndexMap = new SparseIntArray();
    // The container has an id but no binding tag, so mapBindings finds it through this map and
    // stores it at index 5, the last of six slots.
    viewIndexMap.put(R.id.container, 5);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ViewJasperConfirmationPopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: 0 root, 1 title, 2 description, 3 accept, 4 decline, 5 container, matching the
    // casts in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIndexMap));
  }

  public ViewJasperConfirmationPopupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Views that mapBindings located by tag have their tags cleared; the container, found through
    // viewIndexMap, is left alone.
    this.acceptButton.setTag(null);
    this.declineButton.setTag(null);
    this.description.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Sets 0x4 so the first pass binds every view even before any variable is set; the child
    // models are null at that point.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, dropping 0x1 and 0x2. This loses nothing, because
        // executeBindings only tests the whole 0x7 mask for non-zero.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than the two declared variables. A wrong object type for a
    // known id fails the cast with ClassCastException.
    boolean variableSet = true;
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((JasperConfirmationPopupViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    // The field is written outside the lock. The flag, the notice to observers of the bindable
    // getter and the scheduled rebind follow in that order, so the pass sees the new wrapper.
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable JasperConfirmationPopupViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are registered and there is never a
    // change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags inside the lock means a setter called during this pass sets a
    // fresh bit and schedules another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelAcceptButton = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelTitle = null;
    ca.zenvazo.jasper.viewmodels.player.popup.JasperConfirmationPopupViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.ButtonViewModel viewModelDeclineButton = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelDescription = null;

    // Example: after setViewModel alone, dirtyFlags is 0x2 and 0x2 & 0x7 = 2, so all four child
    // models are read. A null view model makes each of them null.
    if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel != null ? viewModel.acceptButton : null
        viewModelAcceptButton = (viewModel != null) ? viewModel.getAcceptButton() : null;
                    // read viewModel != null ? viewModel.title : null
        viewModelTitle = (viewModel != null) ? viewModel.getTitle() : null;
                    // read viewModel != null ? viewModel.declineButton : null
        viewModelDeclineButton = (viewModel != null) ? viewModel.getDeclineButton() : null;
                    // read viewModel != null ? viewModel.description : null
        viewModelDescription = (viewModel != null) ? viewModel.getDescription() : null;
    }
    // Uses the same mask, so every binder runs on any change. A wrapper-only change (0x1) still
    // rebinds all views with their current models.
    if ((dirtyFlags & 0x7L) != 0) {

      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.acceptButton, viewModelAcceptButton, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.ButtonViewModelBinder.bind(this.declineButton, viewModelDeclineButton, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.description, viewModelDescription, lifecycleOwnerWrapper);
      // The root layout is bound to the popup view model itself rather than to one of its child
      // models.
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.rootLayout, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.title, viewModelTitle, lifecycleOwnerWrapper);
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
