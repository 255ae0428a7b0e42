/*
 * Wires and clears the checkbox of a favorites list row holder. The constructor finds the view
 * with id chk_selected inside the source view, requires it to be an AppCompatCheckBox, and stores
 * it in the holder's field. unbind nulls that field and may succeed only once.
 */
package ca.zenvazo.news.view.onboarding;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class OnboardingSelectMyFeedFavoritesFragment$ItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OnboardingSelectMyFeedFavoritesFragment.ItemsAdapter.ItemViewHolder target;

  @UiThread
  public OnboardingSelectMyFeedFavoritesFragment$ItemsAdapter$ItemViewHolder_ViewBinding(
      OnboardingSelectMyFeedFavoritesFragment.ItemsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mCheckBoxSelected = Utils.findRequiredViewAsType(source, R.id.chk_selected, "field 'mCheckBoxSelected'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingSelectMyFeedFavoritesFragment.ItemsAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBoxSelected = null;
  }
}
