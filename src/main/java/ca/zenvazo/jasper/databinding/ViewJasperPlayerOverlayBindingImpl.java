/*
 * Concrete overlay binding. A static table maps view ids to slots in a 27-entry array. The first
 * constructor has ViewDataBinding.mapBindings fill that array from the inflated tree, and the
 * second casts each slot to its view type and hands it to the parent constructor. The layout
 * declares no variables or observable fields, so the dirty-flag methods only record whether a
 * rebind is pending, and executeBindings just clears that record. Construction ends with
 * invalidateAll, which requests the first rebind once every field is assigned.
 */
package ca.zenvazo.jasper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;

public class ViewJasperPlayerOverlayBindingImpl extends ViewJasperPlayerOverlayBinding {

  /**
   * Null, so mapBindings treats no child as an included layout; the nested live, seek bar and
   * background views are wrapped afterwards by their own bind methods.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot, for example R.id.seek to slot 3, which later becomes the seek
    // binding. Slots 0 to 2 have no entry in this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.seek, 3);
    sViewsWithIds.put(R.id.liveIndicator, 4);
    sViewsWithIds.put(R.id.topLeftButtonsContainer, 5);
    sViewsWithIds.put(R.id.backButton, 6);
    sViewsWithIds.put(R.id.closeButton, 7);
    sViewsWithIds.put(R.id.topRightButtonsFlowContainer, 8);
    sViewsWithIds.put(R.id.multiplexButton, 9);
    sViewsWithIds.put(R.id.pipButton, 10);
    sViewsWithIds.put(R.id.castButton, 11);
    sViewsWithIds.put(R.id.infoButton, 12);
    sViewsWithIds.put(R.id.contentTitle, 13);
    sViewsWithIds.put(R.id.playPauseButton, 14);
    sViewsWithIds.put(R.id.customBrandZone, 15);
    sViewsWithIds.put(R.id.displayOptionsContainer, 16);
    sViewsWithIds.put(R.id.describedVideoButton, 17);
    sViewsWithIds.put(R.id.displayModeButton, 18);
    sViewsWithIds.put(R.id.closedCaptionsButton, 19);
    sViewsWithIds.put(R.id.languageButton, 20);
    sViewsWithIds.put(R.id.contentSwitcherButton, 21);
    sViewsWithIds.put(R.id.fullscreenButton, 22);
    sViewsWithIds.put(R.id.settingsButton, 23);
    sViewsWithIds.put(R.id.skipForwardButton, 24);
    sViewsWithIds.put(R.id.skipBackwardButton, 25);
    sViewsWithIds.put(R.id.hdrBadge, 26);
  }
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Null when slot 2 was left empty by mapBindings.
   */
  @Nullable
  public final JasperPlayerOverlayBackgroundBinding backgroundBinding;

  public ViewJasperPlayerOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 is the array length, covering slots 0 through 26; hdrBadge uses the highest slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  public ViewJasperPlayerOverlayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observable fields, then each slot cast to the matching parameter type. Slots 3 and
    // 4 hold the roots of nested layouts, so they are wrapped by their own bind methods, or become
    // null if the slot is empty.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[6]
        , (androidx.mediarouter.app.MediaRouteButton) bindings[11]
        , (android.widget.ImageButton) bindings[7]
        , (android.widget.ImageButton) bindings[19]
        , (android.widget.ImageButton) bindings[21]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (android.widget.ImageButton) bindings[17]
        , (android.widget.ImageButton) bindings[18]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ImageButton) bindings[22]
        , (ca.zenvazo.jasper.common.ui.overlay.HdrBadgeView) bindings[26]
        , (android.widget.ImageButton) bindings[12]
        , (android.widget.ImageButton) bindings[20]
        , (android.widget.LinearLayout) bindings[1]
        , (bindings[4] != null) ? ViewJasperPlayerOverlayLiveBinding.bind((android.view.View) bindings[4]) : null
        , (android.widget.ImageButton) bindings[9]
        , (android.widget.ImageButton) bindings[10]
        , (android.widget.ImageButton) bindings[14]
        , (bindings[3] != null) ? ViewJasperPlayerOverlaySeekbarBinding.bind((android.view.View) bindings[3]) : null
        , (android.widget.ImageButton) bindings[23]
        , (android.widget.ImageButton) bindings[25]
        , (android.widget.ImageButton) bindings[24]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[8]
        );
    // Clears the view tag, so it holds no value once mapping is done.
    this.leftIndicatorsContainer.setTag(null);
    this.backgroundBinding = (bindings[2] != null) ? JasperPlayerOverlayBackgroundBinding.bind((android.view.View) bindings[2]) : null;
    // Slot 0 is the root ConstraintLayout of the layout.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view, so later binding lookups on that view find this
    // object.
    setRootTag(root);
    // Called last, so the rebind it requests sees every field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single invalidate-all bit; any nonzero value counts as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The field starts with every bit set, so this reports pending even before the constructor
        // lowers the flags to 0x1.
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
    // No observable fields exist (the count passed was 0), so no change triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There are no binding expressions to evaluate, so a rebind only resets the flags, after
        // which hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
