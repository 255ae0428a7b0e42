/*
 * Sends a stored LocationSettingsRequest to the location service. accept casts the client and
 * completion source, checks the request, and passes it to the service's zzD. It also passes a
 * SettingsResultCallback that wraps the TaskCompletionSource.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SettingsRequestCall implements RemoteCall {
   public final LocationSettingsRequest settingsRequest;

   public SettingsRequestCall(LocationSettingsRequest locationSettingsRequest) {
      this.settingsRequest = locationSettingsRequest;
   }

   @Override
   public final void accept(Object client, Object completionSource) throws RemoteException {
      TaskCompletionSource source = (TaskCompletionSource)completionSource;
      zzdz gmsClient = (zzdz)client;
      LocationSettingsRequest request = this.settingsRequest;
      // Checked when the call runs, not when it is built, so a null request makes accept throw
      // IllegalArgumentException.
      Preconditions.checkArgument(request != null, "locationSettingsRequest can't be null");
      ((zzv)gmsClient.getService()).zzD(request, new SettingsResultCallback(source), (String)null);
   }
}
