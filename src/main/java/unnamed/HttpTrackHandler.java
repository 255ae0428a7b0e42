/*
 * Reads a URL from key "u" of the parameter map. It logs and returns when the URL is missing, or
 * when it is empty and the zzbhe.zzg flag is on. Otherwise it builds a zzbt from the view's
 * context, its afmaVersion, the URL and the zzax of zzC() when present, then calls zzb on it.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzv;
import com.google.android.gms.ads.internal.util.zzbt;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbgv;
import com.google.android.gms.internal.ads.zzbhe;
import com.google.android.gms.internal.ads.zzbog;
import com.google.android.gms.internal.ads.zzboh;
import com.google.android.gms.internal.ads.zzcjc;
import com.google.android.gms.internal.ads.zzckx;
import com.google.android.gms.internal.ads.zzclf;

import java.util.Map;

/**
 * Handles the httpTrack GMSG.
 */
public final class HttpTrackHandler implements zzboh
{
  public static final HttpTrackHandler INSTANCE = new HttpTrackHandler();
  
  @Override
  public final void zza(Object viewObject, Map params)
  {
    zzckx view = (zzckx)viewObject;
    zzboh handler = zzbog.zza;
    String url = (String)params.get("u");
    if (url == null)
    {
      int logLevel = zze.zza;
      zzo.zzi("URL missing from httpTrack GMSG.");
      return;
    }
    zzbgv localzzbgv = zzbhe.zzg;
    // With the flag false, an empty URL is not rejected and is passed on to zzbt.
    if (((Boolean)zzbd.zzc().zzd(localzzbgv)).booleanValue()) {
      if (url.isEmpty())
      {
        int logLevel = zze.zza;
        zzo.zzi("URL is empty from httpTrack GMSG.");
        return;
      }
    }
    // The same object is cast to zzcjc here and to zzclf below, so it must be both or a
    // ClassCastException is thrown.
    zzcjc adView = (zzcjc)view;
    zzv adSizeParcel = adView.zzC() != null ? adView.zzC().zzax : null;
    new zzbt(view.getContext(), ((zzclf)view).zzs().afmaVersion, url, null, adSizeParcel)
      .zzb();
  }
}
