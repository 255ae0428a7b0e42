package unnamed;

import com.google.android.gms.internal.ads.zzgqy;
import com.google.android.gms.internal.ads.zzgqz;
import com.google.android.gms.internal.ads.zzgzl;
import com.google.android.gms.internal.ads.zzgzo;
import com.google.android.gms.internal.ads.zzhaq;
import com.google.android.gms.internal.ads.zzhar;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureCallbackRunner
  implements Runnable
{
  public final Future future;
  public final zzgzl callback;
  
  public FutureCallbackRunner(Future paramFuture, zzgzl paramzzgzl)
  {
    this.future = paramFuture;
    this.callback = paramzzgzl;
  }
  
  @Override
  public final void run()
  {
    Future localFuture = this.future;
    // For zzhaq futures, a failure reported by zzhar.zza goes straight to the failure callback
    // without reading the future.
    if ((localFuture instanceof zzhaq))
    {
      Throwable localThrowable = zzhar.zza((zzhaq)localFuture);
      if (localThrowable != null)
      {
        this.callback.zza(localThrowable);
        return;
      }
    }
    Object obj;
    try
    {
      // An ExecutionException is unwrapped, so zza gets its cause. Any other Throwable, Errors
      // included, is passed as is. zzb receives the value only when nothing was thrown.
      obj = zzgzo.zzs(this.future);
    }
    catch (ExecutionException localExecutionException)
    {
      this.callback.zza(localExecutionException.getCause());
      return;
    }
    catch (Throwable localThrowable1)
    {
      this.callback.zza(localThrowable1);
      return;
    }
    this.callback.zzb(obj);
  }
  
  @Override
  public final String toString()
  {
    // The string shows the callback, not the future.
    zzgqy localzzgqy = zzgqz.zzb(this);
    localzzgqy.zza(this.callback);
    return localzzgqy.toString();
  }
}
