/*
 * Transform step whose function yields a ListenableFuture: doTransform applies the function and
 * requires a non-null future, and setResult passes that future to zzk.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgrc;
import com.google.android.gms.internal.ads.zzgyw;
import com.google.common.util.concurrent.ListenableFuture;

public final class AsyncTransformFuture extends TransformFutureBase {
    public AsyncTransformFuture(ListenableFuture future, zzgyw function) {
        super(future, function);
    }

    @Override
    public final void setResult(Object future) {
        zzk((ListenableFuture) future);
    }

    @Override
    public final Object doTransform(Object functionObject, Object input) {
        try {
            zzgyw function = (zzgyw) functionObject;
            ListenableFuture future = function.zza(input);
            zzgrc.zzl(future,
                    "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s",
                    function);
            return future;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable, checked or not, leaves
     * doTransform without wrapping; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
