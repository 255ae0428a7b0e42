/*
 * Concrete binding for a content switcher list item. The constructor pulls eight views from the
 * tagged layout, clears their tags and marks the binding fully invalid; the setters flag the
 * wrapper (0x1) or the view model (0x2) and schedule a rebind. executeBindings snapshots the flags
 * and reads seven child models from the item view model. It binds the images through
 * JasperImageViewModelBinder, the texts through LabelViewModelBinder and the selected indicator
 * through bindViewModel. Every branch tests the same 0x7 mask, so any change rebinds all seven
 * views.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperContentSwitcherListItemBindingImpl extends ViewJasperContentSwitcherListItemBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * No view is found by id alone, so every entry of the bindings array comes from a tag.
   */
  public static final SparseIntArray viewIndexMap = null;
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ViewJasperContentSwitcherListItemBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 root, 1 selected indicator, 2 title, 3 duration, 4 thumbnail, 5
    // authentication lock, 6 upsell label, 7 description.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIndexMap));
  }

  public ViewJasperContentSwitcherListItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (ca.zenvazo.jasper.common.ui.WrapWidthTextView) bindings[6]
        );
    // All eight views were found by tag, so each tag is cleared. The root is cleared once it has
    // been cast from slot 0.
    this.contentSwitcherItemAuthenticationLock.setTag(null);
    this.contentSwitcherItemDescription.setTag(null);
    this.contentSwitcherItemDuration.setTag(null);
    this.contentSwitcherItemSelectedIndicator.setTag(null);
    this.contentSwitcherItemThumbnail.setTag(null);
    this.contentSwitcherItemTitle.setTag(null);
    this.contentSwitcherItemUpsellLabel.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers this binding on the root so it can be retrieved from that view later.
    setRootTag(root);
    // Sets 0x4 so the first pass binds all views even before a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x4. Dropping 0x1 or 0x2 changes nothing, because
        // executeBindings only checks for a non-zero result against 0x7.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings clears the flags, and again after
        // each setter or invalidateAll.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Dispatches on the BR id. An unknown id leaves both variables untouched and returns false.
    boolean variableSet = true;
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((JasperContentSwitcherListItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    // Stores the wrapper first, then flags 0x1, notifies observers of the bindable property and
    // requests a rebind, so the pass sees the new value.
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable JasperContentSwitcherListItemViewModel viewModel) {
    // Null is accepted; the next pass then reads null for all seven child models and hands null to
    // every binder.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The field count is 0, so nothing observable is registered and this always returns false.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under the lock, so a setter racing with this pass re-marks the
    // binding and schedules another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both variables are read into locals once, so every binder in this pass sees the same wrapper
    // and view model.
    com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelContentName = null;
    com.dralanor.trikot.viewmodels.ImageViewModel imageViewModelThumbnail = null;
    com.dralanor.trikot.viewmodels.LabelViewModel labelViewModelDuration = null;
    com.dralanor.trikot.viewmodels.ViewModel viewModelSelectedIndicator = null;
    ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel viewModel = mViewModel;
    com.dralanor.trikot.viewmodels.LabelViewModel labelViewModelDescription = null;
    com.dralanor.trikot.viewmodels.LabelViewModel viewModelUpsellLabel = null;
    com.dralanor.trikot.viewmodels.ImageViewModel viewModelAuthenticationIcon = null;

    // Example: setLifecycleOwnerWrapper alone gives 0x1 & 0x7 = 1, so the child models are still
    // re-read from the current view model.
    if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel != null ? viewModel.contentName : null
        viewModelContentName = (viewModel != null) ? viewModel.getContentName() : null;
                    // read viewModel != null ? viewModel.thumbnail : null
        imageViewModelThumbnail = (viewModel != null) ? viewModel.getThumbnail() : null;
                    // read viewModel != null ? viewModel.duration : null
        labelViewModelDuration = (viewModel != null) ? viewModel.getDuration() : null;
                    // read viewModel != null ? viewModel.selectedIndicator : null
        viewModelSelectedIndicator = (viewModel != null) ? viewModel.getSelectedIndicator() : null;
                    // read viewModel != null ? viewModel.contentDescription : null
        labelViewModelDescription = (viewModel != null) ? viewModel.getContentDescription() : null;
                    // read viewModel != null ? viewModel.upsellLabel : null
        viewModelUpsellLabel = (viewModel != null) ? viewModel.getUpsellLabel() : null;
                    // read viewModel != null ? viewModel.authenticationIcon : null
        viewModelAuthenticationIcon = (viewModel != null) ? viewModel.getAuthenticationIcon() : null;
    }
    // Same mask as above: the seven binders always run together and are never selected per view.
    if ((dirtyFlags & 0x7L) != 0) {

      // Both images go through the app's own image binder with the same three trailing null
      // arguments; only the target view and the image model differ.
      ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.contentSwitcherItemAuthenticationLock, viewModelAuthenticationIcon, lifecycleOwnerWrapper, null, null, null);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.contentSwitcherItemDescription, labelViewModelDescription, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.contentSwitcherItemDuration, labelViewModelDuration, lifecycleOwnerWrapper);
      // The selected indicator is bound to a generic view model rather than a label or an image
      // model.
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.contentSwitcherItemSelectedIndicator, viewModelSelectedIndicator, lifecycleOwnerWrapper);
      ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.contentSwitcherItemThumbnail, imageViewModelThumbnail, lifecycleOwnerWrapper, null, null, null);
      // The title view shows the item's contentName, while the description view above shows its
      // contentDescription.
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.contentSwitcherItemTitle, viewModelContentName, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.contentSwitcherItemUpsellLabel, viewModelUpsellLabel, lifecycleOwnerWrapper);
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
