/*
 * Casts its input to MediaItem and returns a new AdsMediaSource2 built from the stored factory.
 */
package unnamed;

import androidx.media3.common.MediaItem;

import com.google.ads.interactivemedia.v3.impl.zzdg;

import java.util.function.Function;

public final class MediaItemFunction implements Function {
   public final zzdg factory;

   public MediaItemFunction(zzdg factory) {
      this.factory = factory;
   }

   @Override
   public final Object apply(Object input) {
      // An input that is not a MediaItem throws ClassCastException here.
      MediaItem item = (MediaItem)input;
      return new AdsMediaSource2(this.factory);
   }
}
