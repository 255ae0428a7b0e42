/*
 * Marks DVR as enabled when the supported-command mask in the media status has the seek bit set.
 * With no client or status, the mask defaults to 0, which gives false.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

class DvrEnabledCallback(
    private val service: AndroidCastService
) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        service.dvrEnabledSubject.value = (service.currentRemoteMediaClient()?.mediaStatus?.supportedMediaCommands ?: 0L) and MediaStatus.COMMAND_SEEK != 0L
    }
}
