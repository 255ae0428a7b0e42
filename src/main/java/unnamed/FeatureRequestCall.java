package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.common.moduleinstall.internal.zaf;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.common.moduleinstall.internal.zaz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureRequestCall implements RemoteCall {
    public final zay service;
    public final ApiFeatureRequest request;

    public FeatureRequestCall(zay service, ApiFeatureRequest request) {
        this.service = service;
        this.request = request;
    }

    /**
     * client must be a zaz and taskSource a TaskCompletionSource, otherwise the casts throw. The
     * last argument to zaf is always null.
     */
    @Override
    public final void accept(Object client, Object taskSource) throws RemoteException {
        ((zaf) ((zaz) client).getService()).zaf(new FeatureRequestCallback(this.service, (TaskCompletionSource) taskSource), this.request, null);
    }
}
