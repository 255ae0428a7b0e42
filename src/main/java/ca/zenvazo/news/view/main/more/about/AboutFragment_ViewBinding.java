/*
 * Binds the four TextView fields of an AboutFragment from its inflated view by id, after the base
 * binding has run. unbind nulls those fields and then calls the base unbind.
 */
package ca.zenvazo.news.view.main.more.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ca.zenvazo.news.R;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class AboutFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the layout has no view with this id or the view is not a
    // TextView, so a layout change fails at bind time rather than later.
    target.mButtonAbout = Utils.findRequiredViewAsType(source, R.id.btn_about, "field 'mButtonAbout'", TextView.class);
    target.mButtonTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.btn_termsandconditions, "field 'mButtonTermsAndConditions'", TextView.class);
    target.mButtonPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.btn_privacypolicy, "field 'mButtonPrivacyPolicy'", TextView.class);
    target.mButtonAccessibility = Utils.findRequiredViewAsType(source, R.id.btn_accessibility, "field 'mButtonAccessibility'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonAbout = null;
    target.mButtonTermsAndConditions = null;
    target.mButtonPrivacyPolicy = null;
    target.mButtonAccessibility = null;

    // The base unbind runs after this class's fields are cleared.
    super.unbind();
  }
}
