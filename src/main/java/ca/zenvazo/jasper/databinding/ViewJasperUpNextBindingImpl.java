/*
 * Concrete binding for the up-next layout that only maps view ids to the inherited fields. It
 * observes no fields, so onFieldChange never asks for a rebind and executeBindings makes no view
 * updates. The dirty flag only records whether a refresh is pending, and executeBindings clears
 * it.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

import com.google.android.material.card.MaterialCardView;

public class ViewJasperUpNextBindingImpl extends ViewJasperUpNextBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, which is found
    // without an id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.up_next_card, 1);
    sViewsWithIds.put(R.id.up_next_thumbnail, 2);
    sViewsWithIds.put(R.id.up_next_button_container, 3);
    sViewsWithIds.put(R.id.up_next_remaining_time_progress_view, 4);
    sViewsWithIds.put(R.id.up_next_play_button, 5);
    sViewsWithIds.put(R.id.sign_in_button, 6);
    sViewsWithIds.put(R.id.up_next_content, 7);
    sViewsWithIds.put(R.id.up_next_content_title, 8);
    sViewsWithIds.put(R.id.up_next_content_subtitle, 9);
    sViewsWithIds.put(R.id.up_next_controls_container, 10);
    sViewsWithIds.put(R.id.up_next_close_button, 11);
  }

  public ViewJasperUpNextBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 12 slots are the root plus the eleven ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  public ViewJasperUpNextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed. The slot indices here must match the id
    // map above; for example, sign_in_button is slot 6 and goes in the second view argument.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (AppCompatButton) bindings[6]
      , (ConstraintLayout) bindings[3]
      , (MaterialCardView) bindings[1]
      , (ImageButton) bindings[11]
      , (LinearLayout) bindings[7]
      , (TextView) bindings[9]
      , (TextView) bindings[8]
      , (LinearLayout) bindings[10]
      , (ImageButton) bindings[5]
      , (ProgressBar) bindings[4]
      , (ImageView) bindings[2]
      );
    // Clears the layout tag on the root, then setRootTag attaches this binding to the root view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 marks a pending full refresh.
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no change ever marks this binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags is the only work done, so afterwards hasPendingBindings returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
