/*
 * Publishes the connected device's friendly name on the UI thread dispatch queue whenever a cast
 * session starts or resumes.
 */
package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.framework.CastSession
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue

class CastDeviceFriendlyNameListener(private val service: AndroidCastService) : BaseSessionManagerListener<CastSession>() {
    override fun onSessionStarted(session: CastSession, sessionId: String) {
        dispatchFriendlyNameUpdate()
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        dispatchFriendlyNameUpdate()
    }

    private fun dispatchFriendlyNameUpdate() {
        // The name is read when the block runs, not when the event arrives. Other session events
        // never change it.
        UIThreadDispatchQueue().dispatch {
            service.friendlyNameSubject.value = service.currentDeviceFriendlyName()
        }
    }
}
