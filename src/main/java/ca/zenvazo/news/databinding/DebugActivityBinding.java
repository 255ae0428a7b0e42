/*
 * Abstract binding for the debug screen layout. It holds final references to the app bar and to
 * the label, value, copy and share text views of two rows. Its inflate helpers create the concrete
 * binding through the data binding library.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ca.zenvazo.cp24.R;

/**
 * Binding class for layout <strong>debug_activity.xml</strong>.
 */
public abstract class DebugActivityBinding extends androidx.databinding.ViewDataBinding {
  public final View appBar;

  public final TextView pushTokenCopy;

  public final TextView pushTokenLabel;

  public final TextView pushTokenShare;

  public final TextView pushTokenValue;

  public final TextView uaChannelCopy;

  public final TextView uaChannelLabel;

  public final TextView uaChannelShare;

  public final TextView uaChannelValue;

  protected DebugActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View appBar, TextView pushTokenCopy, TextView pushTokenLabel, TextView pushTokenShare,
      TextView pushTokenValue, TextView uaChannelCopy, TextView uaChannelLabel,
      TextView uaChannelShare, TextView uaChannelValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.pushTokenCopy = pushTokenCopy;
    this.pushTokenLabel = pushTokenLabel;
    this.pushTokenShare = pushTokenShare;
    this.pushTokenValue = pushTokenValue;
    this.uaChannelCopy = uaChannelCopy;
    this.uaChannelLabel = uaChannelLabel;
    this.uaChannelShare = uaChannelShare;
    this.uaChannelValue = uaChannelValue;
  }

  public static DebugActivityBinding inflate(LayoutInflater inflater) {
    // Uses the application-wide default binding component, which is null when none has been set.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugActivityBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself,
    // and the cast relies on the layout id resolving to this binding type.
    return (DebugActivityBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.debug_activity, null, false, bindingComponent);
  }
}
