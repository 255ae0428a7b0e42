/*
 * Republishes the service's current audio track state to its subject on every remote media client
 * status update.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class AudioTrackStateCallback(
    private val service: AndroidCastService
) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        service.audioTrackStateSubject.value = service.currentAudioTrackState()
    }
}
