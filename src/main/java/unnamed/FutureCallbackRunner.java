/*
 * Runnable that reports a Future's outcome to a zzgzl callback, sending a failure to zza or the
 * value to zzb, and returning right after either call.
 */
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
  
  public FutureCallbackRunner(Future future, zzgzl callback)
  {
    this.future = future;
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    // For zzhaq futures, zzhar.zza is asked for a failure first; a non-null Throwable goes to the
    // callback without the value being read.
    if ((this.future instanceof zzhaq))
    {
      Throwable failure = zzhar.zza((zzhaq)this.future);
      if (failure != null)
      {
        this.callback.zza(failure);
        return;
      }
    }
    Object result;
    try
    {
      result = zzgzo.zzs(this.future);
    }
    catch (ExecutionException e)
    {
      // The callback receives the cause rather than the ExecutionException wrapper.
      this.callback.zza(e.getCause());
      return;
    }
    catch (Throwable thrown)
    {
      // Any other throwable from zzgzo.zzs, unchecked ones included, also goes to zza instead of
      // escaping run.
      this.callback.zza(thrown);
      return;
    }
    this.callback.zzb(result);
  }
  
  @Override
  public final String toString()
  {
    // The text comes from the zzgqz helper built on this runner, with the callback added as its
    // one value.
    zzgqy toStringHelper = zzgqz.zzb(this);
    toStringHelper.zza(this.callback);
    return toStringHelper.toString();
  }
}
