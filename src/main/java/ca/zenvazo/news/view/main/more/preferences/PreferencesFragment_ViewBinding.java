/*
 * Binds the fragment's view fields to views in its inflated layout. The constructor first lets the
 * base binding handle inherited fields, then looks up nine views by id and stores them on the
 * target. Lookups of the switches and text buttons also check the view's type. unbind sets the
 * same fields back to null and can run only once per binding.
 */
package ca.zenvazo.news.view.main.more.preferences;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.view.base.BaseFragment_ViewBinding;

public class PreferencesFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PreferencesFragment target;

  public PreferencesFragment_ViewBinding(PreferencesFragment target, View source) {
    // The base fragment's own views are bound before this class's fields.
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type throws, with the field name in the message, so a
    // layout that lacks any of these views fails right here.
    target.mButtonSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'mButtonSignIn'", TextView.class);
    target.mButtonSignOut = Utils.findRequiredViewAsType(source, R.id.btn_sign_out, "field 'mButtonSignOut'", TextView.class);
    target.mSwitchWifiOnlyForVideo = Utils.findRequiredViewAsType(source, R.id.sw_wifi_only_for_video, "field 'mSwitchWifiOnlyForVideo'", SwitchCompat.class);
    target.mSwitchBreakingAlerts = Utils.findRequiredViewAsType(source, R.id.sw_breaking_alerts, "field 'mSwitchBreakingAlerts'", SwitchCompat.class);
    target.mSwitchNotifications = Utils.findRequiredViewAsType(source, R.id.sw_notifications, "field 'mSwitchNotifications'", SwitchCompat.class);
    target.mButtonFaq = Utils.findRequiredViewAsType(source, R.id.btn_faq, "field 'mButtonFaq'", TextView.class);
    target.mButtonShareThisApp = Utils.findRequiredViewAsType(source, R.id.btn_share_this_app, "field 'mButtonShareThisApp'", TextView.class);
    target.mButtonRateThisApp = Utils.findRequiredViewAsType(source, R.id.btn_rate_this_app, "field 'mButtonRateThisApp'", TextView.class);
    // Found without a type check, since the fragment stores it as a plain View.
    target.versionButton = Utils.findRequiredView(source, R.id.btn_version, "field 'versionButton'");
  }

  @Override
  public void unbind() {
    PreferencesFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonSignIn = null;
    target.mButtonSignOut = null;
    target.mSwitchWifiOnlyForVideo = null;
    target.mSwitchBreakingAlerts = null;
    target.mSwitchNotifications = null;
    target.mButtonFaq = null;
    target.mButtonShareThisApp = null;
    target.mButtonRateThisApp = null;
    target.versionButton = null;

    // The superclass fields are cleared after this class's fields.
    super.unbind();
  }
}
