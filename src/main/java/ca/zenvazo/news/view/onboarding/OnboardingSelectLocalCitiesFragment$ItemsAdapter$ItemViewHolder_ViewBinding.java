/*
 * Connects one city cell's view holder to its layout. The constructor looks up three child views
 * of the item view by id and stores them in the holder's fields. unbind() sets those fields to
 * null again and may run only once per binding.
 */
package ca.zenvazo.news.view.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.util.ui.CheckableImageView;

public class OnboardingSelectLocalCitiesFragment$ItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OnboardingSelectLocalCitiesFragment.ItemsAdapter.ItemViewHolder target;

  @UiThread
  public OnboardingSelectLocalCitiesFragment$ItemsAdapter$ItemViewHolder_ViewBinding(
      final OnboardingSelectLocalCitiesFragment.ItemsAdapter.ItemViewHolder target,
      final View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, if the id is missing from the inflated
    // layout or the view has a different type.
    target.mImageViewCity = Utils.findRequiredViewAsType(source, R.id.img_city, "field 'mImageViewCity'", CheckableImageView.class);
    target.mImageViewCityCheckMark = Utils.findRequiredViewAsType(source, R.id.img_city_check_mark, "field 'mImageViewCityCheckMark'", ImageView.class);
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'mTextViewCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final OnboardingSelectLocalCitiesFragment.ItemsAdapter.ItemViewHolder target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later unbind() call hits the check
    // above.
    this.target = null;

    target.mImageViewCity = null;
    target.mImageViewCityCheckMark = null;
    target.mTextViewCity = null;
  }
}
