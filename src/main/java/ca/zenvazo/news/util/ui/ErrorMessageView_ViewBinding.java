/*
 * Binds the error panel's app bar, toolbar, two buttons and message text by id, and clears those
 * fields on unbind. Without a separate source, the view itself is searched.
 */
package ca.zenvazo.news.util.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.zenvazo.news.R;

public class ErrorMessageView_ViewBinding implements Unbinder {
  private ErrorMessageView target;

  @UiThread
  public ErrorMessageView_ViewBinding(ErrorMessageView target) {
    this(target, target);
  }

  @UiThread
  public ErrorMessageView_ViewBinding(ErrorMessageView target, View source) {
    this.target = target;

    // The app bar is bound as a plain View. The other fields are checked against their widget
    // classes and fail if the type differs.
    target.mAppBar = Utils.findRequiredView(source, R.id.appBar, "field 'mAppBar'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonRetry = Utils.findRequiredViewAsType(source, R.id.btn_error_retry, "field 'mButtonRetry'", Button.class);
    target.mButtonCancel = Utils.findRequiredViewAsType(source, R.id.btn_error_cancel, "field 'mButtonCancel'", Button.class);
    target.mTextViewErrorMessage = Utils.findRequiredViewAsType(source, R.id.txt_error_message, "field 'mTextViewErrorMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorMessageView target = this.target;
    // A second unbind throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mToolbar = null;
    target.mButtonRetry = null;
    target.mButtonCancel = null;
    target.mTextViewErrorMessage = null;
  }
}
