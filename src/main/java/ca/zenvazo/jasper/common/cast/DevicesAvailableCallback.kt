/*
 * Checks again, on each route addition or removal, whether a route matching the selector is
 * available, and publishes the result.
 */
package ca.zenvazo.jasper.common.cast

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

class DevicesAvailableCallback(
    private val service: AndroidCastService,
    private val selector: MediaRouteSelector
) : MediaRouter.Callback() {
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = updateDevicesAvailable(router)
    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = updateDevicesAvailable(router)

    private fun updateDevicesAvailable(router: MediaRouter) {
        // The default route is ignored, so the local device alone does not count as available.
        service.devicesAvailableSubject.value = router.isRouteAvailable(selector, MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE)
    }
}
