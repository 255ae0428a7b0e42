/*
 * When the held zzbk's c() returns true, each zzg callback calls zzbd.zza on the activity and then
 * gives the highlighter a new callback built from this presenter and the activity (zza through
 * zze, zzb through zzd). When c() is false, both methods do nothing.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.cast.framework.internal.featurehighlight.zzg;
import com.google.android.gms.cast.framework.internal.featurehighlight.zzh;
import com.google.android.gms.cast.framework.zzbd;
import com.google.android.gms.internal.cast.zzbk;

import java.util.Objects;

public final class FeatureHighlightPresenter
  implements zzg
{
  public final zzh highlighter;
  public final zzbk castContext;
  public final Activity activity;
  
  public FeatureHighlightPresenter(zzbk castContext, Activity activity, zzh highlighter)
  {
    this.activity = activity;
    this.highlighter = highlighter;
    // Only the zzbk argument is null-checked; the activity and highlighter are stored as given.
    this.castContext = (Objects.requireNonNull(castContext));
  }
  
  @Override
  public final void zza()
  {
    if (!this.castContext.c()) {
      return;
    }
    zzbd.zza(this.activity);
    this.highlighter.zze(new PrimaryHighlightCallback(this, this.activity));
  }
  
  @Override
  public final void zzb()
  {
    if (!this.castContext.c()) {
      return;
    }
    zzbd.zza(this.activity);
    this.highlighter.zzd(new SecondaryHighlightCallback(this, this.activity));
  }
}
