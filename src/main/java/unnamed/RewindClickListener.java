/*
 * Forwards each click to UIMediaController.onRewindClicked with the view and the position fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;

import java.util.Objects;

public final class RewindClickListener implements View.OnClickListener {
   public final UIMediaController controller;
   public final long position;


   public RewindClickListener(UIMediaController controller, long position) {
      this.position = position;
      // A null controller fails at construction rather than on the first click.
      Objects.requireNonNull(controller);
      this.controller = controller;
   }

   @Override
   public final void onClick(View view) {
      this.controller.onRewindClicked(view, this.position);
   }
}
