/*
 * Resets the service's state on status updates that report the next queue item is loading. Other
 * updates are ignored.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class UpNextItemCallback(
    private val service: AndroidCastService,
) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        if (service.currentRemoteMediaClient()?.isLoadingNextItem == true) {
            service.resetState()
        }
    }
}
