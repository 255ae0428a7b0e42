/*
 * Binds and releases the four views of the onboarding favorites screen. The constructor first runs
 * the base binding, then looks each view up by id in the source view and stores it on the
 * fragment. unbind clears those fields and then hands off to the base class's unbind.
 */
package ca.zenvazo.news.view.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class OnboardingSelectMyFeedFavoritesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OnboardingSelectMyFeedFavoritesFragment target;

  @UiThread
  public OnboardingSelectMyFeedFavoritesFragment_ViewBinding(
      OnboardingSelectMyFeedFavoritesFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup is required, and the error message names the field, so a missing id or a view of
    // another type fails at bind time.
    target.mTextViewHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTextViewHeader'", TextView.class);
    target.mRecyclerViewMyFeedFavorites = Utils.findRequiredViewAsType(source, R.id.rv_favorites, "field 'mRecyclerViewMyFeedFavorites'", RecyclerView.class);
    target.mButtonDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'mButtonDone'", Button.class);
    target.mButtonNotNow = Utils.findRequiredViewAsType(source, R.id.btn_not_now, "field 'mButtonNotNow'", Button.class);
  }

  @Override
  public void unbind() {
    OnboardingSelectMyFeedFavoritesFragment target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared once per
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewHeader = null;
    target.mRecyclerViewMyFeedFavorites = null;
    target.mButtonDone = null;
    target.mButtonNotNow = null;

    super.unbind();
  }
}
