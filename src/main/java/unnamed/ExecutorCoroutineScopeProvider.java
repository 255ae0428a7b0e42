/*
 * Turns an ExecutorService into a Kotlin coroutine scope: zza wraps the executor as a coroutine
 * dispatcher and builds a scope on it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfzh;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;

public final class ExecutorCoroutineScopeProvider implements zzfzh {
   public final ExecutorService executor;

   public ExecutorCoroutineScopeProvider(ExecutorService executorService) {
      this.executor = executorService;
   }

   @Override
   public final CoroutineScope zza() {
      // Each call builds a new scope with its own Job, so cancelling one returned scope leaves the
      // others running on the same executor.
      return CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(this.executor));
   }
}
