/*
 * Republishes the service's current player tracks to its subject on every remote media client
 * status update.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class PlayerTracksCallback(private val service: AndroidCastService) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        service.playerTracksSubject.value = service.currentPlayerTracks()
    }
}
