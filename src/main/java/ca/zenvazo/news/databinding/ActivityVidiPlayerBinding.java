/*
 * Exposes the video player layout's two id-bearing views as final fields, set once when a concrete
 * binding subclass passes them up from its constructor.
 */
package ca.zenvazo.news.databinding;

import android.view.View;
import android.widget.FrameLayout;

import ca.zenvazo.lib.vidi.view.VidiPlayerView;

public abstract class ActivityVidiPlayerBinding extends androidx.databinding.ViewDataBinding {
  public final FrameLayout progressBarContainer;

  public final VidiPlayerView vidiPlayerView;

  /**
   * The local field count goes straight to ViewDataBinding, and the shown subclass passes zero.
   */
  protected ActivityVidiPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout progressBarContainer, VidiPlayerView vidiPlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarContainer = progressBarContainer;
    this.vidiPlayerView = vidiPlayerView;
  }
}
