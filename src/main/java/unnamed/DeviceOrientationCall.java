/*
 * Remote call that carries a listener holder and an orientation request to a zzdz client. accept
 * casts its two untyped arguments and passes both stored values, plus the completion source, to
 * zzC.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class DeviceOrientationCall implements RemoteCall {
    public final ListenerHolder listenerHolder;
    public final DeviceOrientationRequest orientationRequest;

    public DeviceOrientationCall(ListenerHolder listenerHolder, DeviceOrientationRequest orientationRequest) {
        this.listenerHolder = listenerHolder;
        this.orientationRequest = orientationRequest;
    }

    /**
     * Passing any other client or source type fails with ClassCastException before zzC runs; a
     * RemoteException from zzC propagates to the caller.
     */
    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) taskSource;
        zzdz clientImpl = (zzdz) client;
        Api.ClientKey clientKey = zzbi.k;
        clientImpl.zzC(listenerHolder, orientationRequest, source);
    }
}
