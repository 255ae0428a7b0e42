/*
 * Parses the current media's custom data JSON into a cast content item on each metadata update and
 * publishes it.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue

class CastContentItemCallback(
    private val service: AndroidCastService
) : RemoteMediaClient.Callback() {
    override fun onMetadataUpdated() {
        UIThreadDispatchQueue().dispatch {
            // A missing client, media info or custom data skips the update and keeps the last
            // published item.
            service.currentRemoteMediaClient()
                ?.mediaInfo
                ?.customData
                ?.toString()
                ?.let { jsonString ->
                    service.castContentItemSubject.value = service.parseCastContent(jsonString)
                }
        }
    }
}
