/*
 * Assembles one subtitle bitmap from segments. readPresentation stores the video size and window
 * position, and readPalette fills a 256-entry ARGB palette. readObjectData copies run-length pixel
 * data into buffer, possibly over several calls. buildBitmap decodes the runs into an ARGB_8888
 * Bitmap and hands it to a zzcw builder with sizes given as fractions of the video size. reset
 * clears this state.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.gms.internal.ads.zzcw;
import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzer;
import com.google.android.gms.internal.ads.zzfj;

import java.util.Arrays;

public final class PgsBitmapDecoder {
   public final zzer buffer = new zzer();
   public int bitmapHeight;
   public int bitmapWidth;
   public boolean paletteReady;
   /**
    * Entries missing from a palette segment stay 0, which is ARGB with zero alpha.
    */
   public final int[] palette = new int[256];
   public int videoHeight;
   public int videoWidth;
   public int windowX;
   public int windowY;

   public final zzcx buildBitmap() {
      if (this.videoWidth != 0 && this.videoHeight != 0 && this.bitmapWidth != 0 && this.bitmapHeight != 0) {
         zzer data = this.buffer;
         // Null until a palette exists and the buffer's zzg has reached zze, the limit
         // readObjectData copies up to.
         if (data.zze() == 0 || data.zzg() != data.zze() || !this.paletteReady) {
            return null;
         }

         data.zzh(0);
         int pixelCount = this.bitmapWidth * this.bitmapHeight;
         int[] pixels = new int[pixelCount];

         // run-length encoded pixel data
         int next;
         for(int position = 0; position < pixelCount; position = next) {
            int code = data.zzs();
            // A nonzero value is one pixel in that palette colour. Zero starts an escape, and zero
            // followed by zero consumes two values without writing a pixel.
            if (code != 0) {
               next = position + 1;
               pixels[position] = this.palette[code];
            } else {
               code = data.zzs();
               if (code == 0) {
                  next = position;
               } else {
                  boolean hasColor;
                  // Bit 128 means a colour index follows; otherwise palette[0] is used. Bit 64
                  // adds a further value as the low eight bits of the length. For example, 0,
                  // 0x8A, 7 fills 10 pixels with palette[7], and 0, 0x45, 0x10 fills 5 << 8 | 16 =
                  // 1296 pixels with palette[0].
                  if ((code & 128) != 0) {
                     hasColor = true;
                  } else {
                     hasColor = false;
                  }

                  int runEnd;
                  if ((code & 64) != 0) {
                     runEnd = ((code & 63) << 8 | data.zzs()) + position;
                  } else {
                     runEnd = (code & 63) + position;
                  }

                  int[] colors;
                  int colorIndex;
                  if (hasColor) {
                     colors = this.palette;
                     colorIndex = data.zzs();
                  } else {
                     colors = this.palette;
                     colorIndex = 0;
                  }

                  // Clamped so an overlong run cannot write past the array.
                  runEnd = Math.min(runEnd, pixelCount);
                  Arrays.fill(pixels, position, runEnd, colors[colorIndex]);
                  next = runEnd;
               }
            }
         }

         Bitmap bitmap = Bitmap.createBitmap(pixels, this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
         zzcw cueBuilder = new zzcw();
         cueBuilder.zzc(bitmap);
         // For example, windowX 960 with videoWidth 1920 gives 0.5.
         cueBuilder.zzi((float)this.windowX / (float)this.videoWidth);
         cueBuilder.zzj(0);
         cueBuilder.zzf((float)this.windowY / (float)this.videoHeight, 0);
         cueBuilder.zzg(0);
         cueBuilder.zzm((float)this.bitmapWidth / (float)this.videoWidth);
         cueBuilder.zzn((float)this.bitmapHeight / (float)this.videoHeight);
         return cueBuilder.zzr();
      } else {
         return null;
      }
   }

   public final void reset() {
      this.videoWidth = 0;
      this.videoHeight = 0;
      this.windowX = 0;
      this.windowY = 0;
      this.bitmapWidth = 0;
      this.bitmapHeight = 0;
      this.buffer.zza(0);
      this.paletteReady = false;
   }

   public final void readPalette(zzer data, int length) {
      // Accepted only when the length is two more than a multiple of five: two bytes are skipped,
      // then length / 5 five-value entries follow, so length 12 gives 2 entries. Any other length
      // leaves the palette and paletteReady unchanged.
      if (length % 5 == 2) {
         data.zzk(2);
         Arrays.fill(this.palette, 0);
         int entryCount = length / 5;

         for(int entry = 0; entry < entryCount; ++entry) {
            int index = data.zzs();
            int luma = data.zzs();
            int chromaRed = data.zzs();
            int chromaBlue = data.zzs();
            int alpha = data.zzs();
            String unused = zzfj.zza;
            // Converts YCrCb to RGB, clamping each channel to 0..255 and putting alpha in the top
            // byte. Luma 128 with both chroma values at 128 gives grey 0x808080.
            double y = (double)luma;
            double cr = (double)(chromaRed - 128);
            double cb = (double)(chromaBlue - 128);
            // YCrCb to ARGB
            this.palette[index] = Math.max(0, Math.min((int)(y + 1.402D * cr), 255)) << 16 | alpha << 24 | Math.max(0, Math.min((int)(y - 0.34414D * cb - 0.71414D * cr), 255)) << 8 | Math.max(0, Math.min((int)(y + cb * 1.772D), 255));
         }

         this.paletteReady = true;
      }
   }

   public final void readObjectData(zzer data, int length) {
      // Segments under four bytes are ignored. Three bytes are skipped and one is read as flags.
      if (length >= 4) {
         data.zzk(3);
         length -= 4;
         // Bit 128 marks an object's first segment, which carries a zzx length and two zzt sizes.
         // A length of 1004 reserves 1000 buffer bytes.
         if ((data.zzs() & 128) != 0) {
            if (length < 7) {
               return;
            }

            int dataLength = data.zzx();
            if (dataLength < 4) {
               return;
            }

            this.bitmapWidth = data.zzt();
            this.bitmapHeight = data.zzt();
            this.buffer.zza(dataLength - 4);
            length -= 7;
         }

         zzer target = this.buffer;
         int position = target.zzg();
         int limit = target.zze();
         if (position < limit && length > 0) {
            // For example, 89 segment bytes with 996 free copies 89 and advances the position for
            // the next segment.
            int count = Math.min(length, limit - position);
            data.zzm(target.zzi(), position, count);
            target.zzh(position + count);
         }

      }
   }

   public final void readPresentation(zzer data, int length) {
      // Needs 19 bytes: width and height, 11 skipped bytes, then the window position.
      if (length >= 19) {
         this.videoWidth = data.zzt();
         this.videoHeight = data.zzt();
         data.zzk(11);
         this.windowX = data.zzt();
         this.windowY = data.zzt();
      }
   }
}
