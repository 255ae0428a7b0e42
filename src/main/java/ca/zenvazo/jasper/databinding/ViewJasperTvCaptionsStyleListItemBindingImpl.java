package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Binds the option's label, tooltip and selected mark; TvCaptionsStylerOverlayAdapter styles the title and shows the tooltip on focus.
 */
public class ViewJasperTvCaptionsStyleListItemBindingImpl extends ViewJasperTvCaptionsStyleListItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is the root, found through its tag; the others are found by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_captions_style_item_text_container, 1);
    sViewsWithIds.put(R.id.tv_captions_style_item_selected_indicator, 2);
    sViewsWithIds.put(R.id.tv_captions_style_item_title, 3);
    sViewsWithIds.put(R.id.tv_captions_style_item_tooltip, 4);
  }

  public ViewJasperTvCaptionsStyleListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ViewJasperTvCaptionsStyleListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (ca.zenvazo.jasper.common.ui.overlay.CaptionsStylingTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.tvCaptionsStyleItemContainer.setTag(null);
    setRootTag(root);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingListItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = lifecycleOwnerWrapper;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingListItemViewModel viewModel) {
    this.mViewModel = viewModel;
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
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingListItemViewModel viewModel = mViewModel;
    if ((dirtyFlags & 0x7L) != 0) {
      com.dralanor.trikot.viewmodels.ViewModelBinderKt.bindViewModel(this.tvCaptionsStyleItemContainer, viewModel, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.tvCaptionsStyleItemTitle, viewModel != null ? viewModel.getLabel() : null, lifecycleOwnerWrapper);
      com.dralanor.trikot.viewmodels.LabelViewModelBinder.bind(this.tvCaptionsStyleItemTooltip, viewModel != null ? viewModel.getTooltip() : null, lifecycleOwnerWrapper);
      ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder.bind(this.tvCaptionsStyleItemSelectedIndicator, viewModel != null ? viewModel.getSelectedIcon() : null, lifecycleOwnerWrapper, null, null, null);
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
