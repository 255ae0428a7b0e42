/*
 * Republishes the service's current described video state to its subject on every remote media
 * client status update.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class DescribedVideoStateCallback(
    private val service: AndroidCastService
) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        service.describedVideoStateSubject.value = service.currentDescribedVideoState()
    }
}
