/*
 * Subtitle with a single event at time 0 and a cue list that never changes. getCues returns the
 * stored cues for any non-negative time and an empty list before 0.
 */
package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

public final class StaticSubtitle implements Subtitle {
   public final List<Cue> cues;

   public StaticSubtitle(List<Cue> cues) {
      this.cues = cues;
   }

   @Override
   public List<Cue> getCues(long timeUs) {
      return timeUs >= 0L ? this.cues : Collections.emptyList();
   }

   @Override
   public long getEventTime(int index) {
      Assertions.checkArgument(index == 0);
      return 0L;
   }

   @Override
   public int getEventTimeCount() {
      return 1;
   }

   @Override
   public int getNextEventTimeIndex(long timeUs) {
      // Gives 0, the only event, for times before 0, and -1 from time 0 on, since no event lies
      // later.
      byte index;
      if (timeUs < 0L) {
         index = 0;
      } else {
         index = -1;
      }

      return index;
   }
}
