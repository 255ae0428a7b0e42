/*
 * Singleton whose only method calls discardDisplayList on the RenderNode passed to it.
 */
package unnamed;

import android.view.RenderNode;

public final class RenderNodeHelper {
    public static final RenderNodeHelper instance = new RenderNodeHelper();

    public final void discardDisplayList(RenderNode node) {
        node.discardDisplayList();
    }
}
