/*
 * Defers work until call: nothing runs at construction, and each call asks the provider's zzb()
 * result to run zzl with the stored context, returning its value.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzazh;

import java.util.concurrent.Callable;

public final class ServiceInvocationCallable implements Callable {
    public final zzazh provider;
    public final Context context;

    public ServiceInvocationCallable(zzazh provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public final Object call() {
        return provider.zzb().zzl(context);
    }
}
