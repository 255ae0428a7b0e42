/*
 * Binder stub that completes the stored TaskCompletionSource from a Status through
 * TaskUtil.setResultOrApiException, which sets a result on success and an ApiException otherwise.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.cast.zzav;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource completionSource;

    public StatusResultCallback(zzav client, TaskCompletionSource source) {
        this.completionSource = source;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, completionSource);
    }
}
