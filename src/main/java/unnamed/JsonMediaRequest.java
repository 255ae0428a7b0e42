/*
 * Request bound to a RemoteMediaClient. When d runs, it passes the result of e and the stored JSON
 * object to zzk on the object returned by the client's g.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.internal.zzap;

import java.util.Objects;

import org.json.JSONObject;

public final class JsonMediaRequest extends com.google.android.gms.cast.framework.media.f {

    public final RemoteMediaClient remoteMediaClient;
    public final JSONObject requestJson;

    public JsonMediaRequest(RemoteMediaClient remoteMediaClient, JSONObject requestJson) {
        super(remoteMediaClient, false);
        this.requestJson = requestJson;
        // The null check runs after the super call, so the superclass constructor has already
        // received the client.
        this.remoteMediaClient = Objects.requireNonNull(remoteMediaClient);
    }

    @Override
    public final void d() throws zzap {
        // Any zzap thrown by zzk passes straight to the caller of d.
        this.remoteMediaClient.g().zzk(e(), this.requestJson);
    }
}
