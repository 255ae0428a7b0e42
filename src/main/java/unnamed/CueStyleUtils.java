/*
 * Strips styling from media3 cue builders and converts cue text sizes to pixels. resetCueStyle
 * clears the window color and removes every span except LanguageFeatureSpan, then calls
 * resetTextSize, which unsets the size and removes size spans. Both methods copy read-only text
 * into a spannable form when needed before calling removeSpansMatching.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.LanguageFeatureSpan;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

public abstract class CueStyleUtils {

  public static void resetCueStyle(Cue.Builder cueBuilder) {
    cueBuilder.clearWindowColor();
    if (cueBuilder.getText() instanceof Spanned) {
      // Spans cannot be removed from a read-only Spanned, so the builder's text is first replaced
      // with a SpannableString copy.
      if (!(cueBuilder.getText() instanceof Spannable)) {
        cueBuilder.setText(SpannableString.valueOf(cueBuilder.getText()));
      }
      removeSpansMatching(
          (Spannable) Preconditions.checkNotNull(cueBuilder.getText()),
          span -> !(span instanceof LanguageFeatureSpan));
    }
    resetTextSize(cueBuilder);
  }

  public static void resetTextSize(Cue.Builder cueBuilder) {
    cueBuilder.setTextSize(Cue.DIMEN_UNSET, Cue.TYPE_UNSET);
    if (cueBuilder.getText() instanceof Spanned) {
      if (!(cueBuilder.getText() instanceof Spannable)) {
        cueBuilder.setText(SpannableString.valueOf(cueBuilder.getText()));
      }
      removeSpansMatching(
          (Spannable) Preconditions.checkNotNull(cueBuilder.getText()),
          span -> span instanceof AbsoluteSizeSpan || span instanceof RelativeSizeSpan);
    }
  }

  public static void removeSpansMatching(Spannable text, Predicate<Object> predicate) {
    int len = text.length();
    // getSpans returns a separate array, so removing spans inside the loop does not disturb the
    // iteration.
    Object[] spans = text.getSpans(0, len, Object.class);
    for (Object span : spans) {
      if (predicate.apply(span)) {
        text.removeSpan(span);
      }
    }
  }

  public static float resolveTextSize(
      @Cue.TextSizeType int textSizeType,
      float textSize,
      int viewportWidth,
      int viewportHeight) {
    // Example: a fractional size of 0.05 with a height of 1080 gives 54. Width is used only for
    // the ignore-padding type, and an unknown type gives DIMEN_UNSET.
    if (textSize == Cue.DIMEN_UNSET) {
      return Cue.DIMEN_UNSET;
    }
    switch (textSizeType) {
      case Cue.TEXT_SIZE_TYPE_FRACTIONAL_IGNORE_PADDING:
        return textSize * viewportWidth;
      case Cue.TEXT_SIZE_TYPE_FRACTIONAL:
        return textSize * viewportHeight;
      case Cue.TEXT_SIZE_TYPE_ABSOLUTE:
        return textSize;
      default:
        return Cue.DIMEN_UNSET;
    }
  }
}
