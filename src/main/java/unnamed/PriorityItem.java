/*
 * Pairs a zzanp payload with an int priority; compareTo orders by ascending priority and ignores
 * the payload, so equal priorities compare as 0.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzanp;

public final class PriorityItem implements Comparable {
   public final zzanp payload;
   public final int priority;

   public PriorityItem(int priority, zzanp payload) {
      this.priority = priority;
      this.payload = payload;
   }

   @Override
   public final int compareTo(Object other) {
      return Integer.compare(this.priority, ((PriorityItem)other).priority);
   }
}
