/*
 * zzaw callbacks that forward to a non-null zzee. Both call c() first, then zza calls b() and zzb
 * calls a().
 */
package unnamed;

import com.google.android.gms.internal.cast.zzaw;
import com.google.android.gms.internal.cast.zzee;

import java.util.Objects;

public final class SessionCallbacks
  implements zzaw
{
  public final zzee mediaSessionManager;
  
  public SessionCallbacks(zzee mediaSessionManager, byte[] unused)
  {
    this.mediaSessionManager = (Objects.requireNonNull(mediaSessionManager));
  }
  
  @Override
  public final void zza()
  {
    this.mediaSessionManager.c();
    this.mediaSessionManager.b();
  }
  
  @Override
  public final void zzb()
  {
    this.mediaSessionManager.c();
    this.mediaSessionManager.a();
  }
}
