/*
 * Implements the season button binding by mapping the layout's views into an array, tracking
 * changes in a dirty-bit word and pushing the label view model onto the label during each binding
 * pass. Bit 0x1 marks the wrapper, 0x2 the view model and 0x4 a full invalidation. Setters only
 * mark bits and request a rebind. The later executeBindings call reads and clears the bits under a
 * lock, then hands the label, view model and wrapper to LabelViewModelBinder. The chevron is
 * mapped but never bound.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.BR;
import ca.zenvazo.jasper.R;

import com.dralanor.trikot.viewmodels.LabelViewModel;
import com.dralanor.trikot.viewmodels.LabelViewModelBinder;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public class ViewJasperSeasonSelectionButtonBindingImpl extends ViewJasperSeasonSelectionButtonBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the chevron is found by id, and it goes into slot 2; it has no binding expression, so
    // nothing else in this class touches it.
    sViewsWithIds.put(R.id.season_selection_button_chevron, 2);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  public ViewJasperSeasonSelectionButtonBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
    // mapBindings fills a three-slot array: slot 0 is the root layout, slot 1 the label and slot 2
    // the chevron.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3 /* numBindings */, sIncludes, sViewsWithIds));
  }

  public ViewJasperSeasonSelectionButtonBindingImpl(DataBindingComponent bindingComponent,
                                                    View root,
                                                    Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The tags served only to locate these views during mapping, so they are cleared once the
    // views are stored.
    this.rootLayout.setTag(null);
    this.seasonSelectionButtonLabel.setTag(null);
    // Storing this binding on the root lets a later bind(view) call return it instead of mapping
    // the views again.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x4 stands for everything and the 0x7 mask in
        // executeBindings already covers it.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns false for any id other than the two variables, so a caller can tell the variable is
   * not part of this layout.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.lifecycleOwnerWrapper == variableId) {
      setLifecycleOwnerWrapper((LifecycleOwnerWrapper) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((LabelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper) {
    this.mLifecycleOwnerWrapper = LifecycleOwnerWrapper;
    synchronized(this) {
      // Bit 0x1 marks the wrapper dirty; the rebind is only requested, so several setter calls
      // before the scheduled pass fold into one executeBindings run.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.lifecycleOwnerWrapper);
    super.requestRebind();
  }
  public void setViewModel(@Nullable LabelViewModel ViewModel) {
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
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a setter running during this pass sets
    // fresh bits and triggers another pass instead of having its bits erased.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LifecycleOwnerWrapper lifecycleOwnerWrapper = mLifecycleOwnerWrapper;
    LabelViewModel viewModel = mViewModel;
    // 0x7 joins the wrapper (0x1), view model (0x2) and full-invalidate (0x4) bits; a lone
    // setViewModel leaves 0x2, which still rebinds the label with both current values.
    if ((dirtyFlags & 0x7L) != 0) {
        LabelViewModelBinder.bind(this.seasonSelectionButtonLabel, viewModel, lifecycleOwnerWrapper);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
