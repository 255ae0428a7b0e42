/*
 * Reads the header packets of a stream in which each header starts with one of two eight-byte
 * signatures. parseHeaders builds the audio format from the head packet and then merges tag
 * metadata into that format through FormatHolder. The tagsRead flag is cleared only by a resetting
 * seek, and it stops the tags from being merged twice. parseGranule turns the packet's bytes into
 * a value through zzafu.zzd and the inherited convertTime.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzafu;
import com.google.android.gms.internal.ads.zzagn;
import com.google.android.gms.internal.ads.zzap;
import com.google.android.gms.internal.ads.zzat;
import com.google.android.gms.internal.ads.zzer;
import com.google.android.gms.internal.ads.zzguf;
import com.google.android.gms.internal.ads.zzt;

import java.util.Arrays;
import java.util.List;

public final class OpusHeaderReader extends TagPayloadReader {
   public static final byte[] headSignature = new byte[]{79, 112, 117, 115, 72, 101, 97, 100};
   public static final byte[] tagsSignature = new byte[]{79, 112, 117, 115, 84, 97, 103, 115};
   public boolean tagsRead;

   public static boolean isHeadPacket(zzer packet) {
      return matchesSignature(packet, headSignature);
   }

   /**
    * Returns false when zzd reports fewer than eight bytes. Otherwise it saves zzg, copies eight
    * bytes with zzm and hands the saved value back to zzh before comparing.
    */
   public static boolean matchesSignature(zzer packet, byte[] signature) {
      int remaining = packet.zzd();
      if (remaining < 8) {
         return false;
      } else {
         int position = packet.zzg();
         byte[] prefix = new byte[8];
         packet.zzm(prefix, 0, 8);
         packet.zzh(position);
         return Arrays.equals(prefix, signature);
      }
   }

   @Override
   public final void seek(boolean reset) {
      super.seek(reset);
      if (reset) {
         this.tagsRead = false;
      }

   }

   @Override
   public final long parseGranule(zzer packet) {
      return this.convertTime(zzafu.zzd(packet.zzi()));
   }

   @Override
   public final boolean parseHeaders(zzer packet, long position, FormatHolder holder) throws zzat {
      if (matchesSignature(packet, headSignature)) {
         byte[] header = Arrays.copyOf(packet.zzi(), packet.zze());
         // Masked with 255, so a byte above 127 gives a count such as 200 instead of -56.
         int channelCount = header[9] & 255;
         List initializationData = zzafu.zza(header);
         // A format already set by an earlier head packet is kept unchanged.
         if (holder.format != null) {
            return true;
         } else {
            zzt builder = new zzt();
            builder.zzl("audio/ogg");
            builder.zzm("audio/opus");
            builder.zzE(channelCount);
            builder.zzF(48000);
            builder.zzp(initializationData);
            holder.format = builder.zzM();
            return true;
         }
      } else if (matchesSignature(packet, tagsSignature)) {
         // the format must already have been set by the head packet
         holder.format.getClass();
         // Only the first tags packet after a reset is merged; later ones are accepted and
         // ignored.
         if (this.tagsRead) {
            return true;
         } else {
            this.tagsRead = true;
            packet.zzk(8);
            zzap metadata = zzagn.zzc(zzguf.zzr(zzagn.zzb(packet, false, false).zza));
            // With no metadata, the format stays as the head packet left it.
            if (metadata == null) {
               return true;
            } else {
               zzt builder = holder.format.zza();
               builder.zzk(metadata.zzf(holder.format.zzl));
               holder.format = builder.zzM();
               return true;
            }
         }
      } else {
         // False is returned only for a packet that matches neither signature, and a format must
         // exist even then.
         holder.format.getClass();
         return false;
      }
   }
}
