/*
 * Extends zzghb with two fixed strings and maxTransaction.zza(124). Its zza calls the supplied
 * Method with the display metrics and view, then copies five of the returned Long values into a
 * zzaxf record that is added to the signal builder. With no view, zza records nothing.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.internal.ads.zzawg;
import com.google.android.gms.internal.ads.zzaxe;
import com.google.android.gms.internal.ads.zzaxf;
import com.google.android.gms.internal.ads.zzgfx;
import com.google.android.gms.internal.ads.zzghb;
import com.google.android.gms.internal.ads.zzgoe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewMetricsCollector extends zzghb {
   public final DisplayMetrics displayMetrics;
   public final View view;

   public ViewMetricsCollector(zzawg signalBuilder, zzgfx signalContext, DisplayMetrics displayMetrics, View view, zzgoe maxTransaction) {
      super("QtFUhprc0s9rDonjH5m4IrigIFuqmp02TDnBB8cCDzOGBvtX+nN2RsZyZRWOgPcG", "ANcskOtBFoz5qdvK1HjqJ5/70uPKH1zreYbosxrVnAY=", signalBuilder, signalContext, maxTransaction.zza(124));
      this.displayMetrics = displayMetrics;
      this.view = view;
   }

   @Override
   public final void zza(Method method, zzawg signalBuilder) throws IllegalAccessException, InvocationTargetException {
      View view = this.view;
      if (view != null) {
         // Exceptions thrown by the method propagate as InvocationTargetException; the result must
         // be a Long array of at least five entries, or the cast or indexing throws.
         Object object = method.invoke("", this.displayMetrics, view);
         Long[] values = (Long[]) object;
         zzaxe metricsBuilder = zzaxf.zza();
         // The indices map out of order: 2 to zzb, 1 to zzc, 0 to zzd, 3 to zza and 4 to zze.
         metricsBuilder.zzb(values[2]);
         metricsBuilder.zzc(values[1]);
         metricsBuilder.zzd(values[0]);
         metricsBuilder.zza(values[3]);
         metricsBuilder.zze(values[4]);
         signalBuilder.zzM((zzaxf)metricsBuilder.zzbm());
      }
   }
}
