/*
 * Acts as a RemoteCall whose accept wraps the stored zzav and the incoming TaskCompletionSource in
 * a TaskStatusCallback, fetches the client's service interface, and passes the callback together
 * with the stored zzah request to zzf. The client object must be a zzaf and the source a
 * TaskCompletionSource, or the casts throw ClassCastException before any remote call is made.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.cast.zzaf;
import com.google.android.gms.internal.cast.zzah;
import com.google.android.gms.internal.cast.zzai;
import com.google.android.gms.internal.cast.zzav;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CastRemoteCall implements RemoteCall {
    public final zzav client;
    public final zzah request;

    public CastRemoteCall(zzav client, zzah request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        zzav client = this.client;
        zzah request = this.request;
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        BaseGmsClient gmsClient = (zzaf) clientObject;

        TaskStatusCallback callback = new TaskStatusCallback(client, source);
        zzai service = (zzai) gmsClient.getService();
        service.zzf(callback, request);
    }
}
