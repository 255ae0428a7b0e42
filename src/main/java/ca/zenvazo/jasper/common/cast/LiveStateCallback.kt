/*
 * Publishes whether the current remote media is a live stream, checked on the UI thread dispatch
 * queue after each metadata update. With no client, nothing is published.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue

class LiveStateCallback(
    private val service: AndroidCastService
) : RemoteMediaClient.Callback() {
    override fun onMetadataUpdated() {
        UIThreadDispatchQueue().dispatch {
            service.currentRemoteMediaClient()?.let { remoteMediaClient ->
                service.isLiveSubject.value = remoteMediaClient.isLiveStream
            }
        }
    }
}
