/*
 * Asks Android 10 and later to keep system back gestures off one rectangle that spans the view
 * from its top-left corner to the given width and height.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import kotlin.collections.CollectionsKt;

public final class Api29GestureExclusion extends GestureExclusionBase
{
  @Override
  public void setGestureExclusionRects(View view, int width, int height) {
    view.setSystemGestureExclusionRects(
        CollectionsKt.mutableListOf(new Rect(0, 0, width, height)));
  }
}
