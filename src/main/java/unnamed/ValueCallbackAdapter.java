/*
 * Adapts a WebView ValueCallback to zzuj; on each callback, it ignores the Void value and passes
 * the result of zzpl.zzf() to the handler's zza.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.google.ads.interactivemedia.v3.internal.zzpl;
import com.google.ads.interactivemedia.v3.internal.zzuj;

public final class ValueCallbackAdapter implements ValueCallback<Void> {
    public final zzuj resultHandler;

    public ValueCallbackAdapter(zzuj resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public final void onReceiveValue(Void value) {
        this.resultHandler.zza(zzpl.zzf());
    }
}
