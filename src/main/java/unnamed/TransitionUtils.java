/*
 * Static helpers that send exactly API 28 to Api28TransitionUtils and every other SDK level, older
 * or newer, to androidx.transition.b.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public abstract class TransitionUtils {
   public static void suppressLayout(View view) {
      // API 28 uses its own implementation.
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
         Api28TransitionUtils.suppressLayout(view);
      } else {
         androidx.transition.b.f(view);
      }

   }

   public static TransitionImpl createTransitionImpl(View view, ViewGroup sceneRoot, Matrix matrix) {
      // Uses the same exact-equality test as suppressLayout, so both helpers always take the same
      // branch on a given device.
      return Build.VERSION.SDK_INT == Build.VERSION_CODES.P ? Api28TransitionUtils.createTransitionImpl(view, sceneRoot, matrix) : androidx.transition.b.b(view, sceneRoot, matrix);
   }
}
