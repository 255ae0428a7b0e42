/*
 * Concrete overlay binding that only maps views: slot 0 is the root layout and slot 1 the overlay
 * layout, while the spinner and timeout warning are found by id into slots 2 and 3. With no
 * variables, executeBindings only clears the dirty flags, so a scheduled bind changes no view.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

public class ViewJasperTvLoadingOverlayBindingImpl extends ViewJasperTvLoadingOverlayBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loadingTimeoutWarning, 2);
    sViewsWithIds.put(R.id.loadingSpinner, 3);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout overlayLayout;

  public ViewJasperTvLoadingOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots, indexes 0 to 3, match the positions read by the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ViewJasperTvLoadingOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The warning view in slot 2 is wrapped in its own view binding, which throws if that layout's
    // required children are absent; an empty slot yields null.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[3]
        , bindings[2] != null ? ViewJasperTvLoadingTimeoutWarningBinding.bind((View) bindings[2]) : null
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Tags on the two layouts are cleared once they have been mapped.
    this.rootLayout.setTag(null);
    this.overlayLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.overlayLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit covers everything, since no variables exist.
        mDirtyFlags = 0x1L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Nothing is pushed into views; clearing the flags ends the pending state that
        // hasPendingBindings reports.
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set; the field initializer runs before the constructor body, so
   * invalidateAll there narrows it to 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
