/*
 * Copies the remote client's player state into the service's subject on each status update. The
 * update is skipped when there is no current client.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class PlayerStateCallback(
    private val service: AndroidCastService
) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        service.currentRemoteMediaClient()?.let { remoteMediaClient ->
            service.playerStateSubject.value = remoteMediaClient.playerState
        }
    }
}
