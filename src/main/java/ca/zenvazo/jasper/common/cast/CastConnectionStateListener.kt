/*
 * Maps cast session lifecycle events onto the service's connection state subject, so observers see
 * CONNECTING, CONNECTED, DISCONNECTING or DISCONNECTED. Starting and resuming are handled alike,
 * as are their success and failure outcomes.
 */
package ca.zenvazo.jasper.common.cast

import ca.zenvazo.jasper.cast.JasperCastState

import com.google.android.gms.cast.framework.CastSession

class CastConnectionStateListener(private val service: AndroidCastService) : BaseSessionManagerListener<CastSession>() {
    override fun onSessionStarted(session: CastSession, sessionId: String) {
        setConnectedState()
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        setConnectedState()
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        // The service state is reset before DISCONNECTED is published, so observers that react to
        // DISCONNECTED see the state after the reset.
        service.resetState()
        service.connectionStateSubject.value = JasperCastState.DISCONNECTED
    }

    override fun onSessionEnding(session: CastSession) {
        service.connectionStateSubject.value = JasperCastState.DISCONNECTING
    }

    override fun onSessionStarting(session: CastSession) {
        setConnectingState()
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        setConnectingState()
    }

    /**
     * A failed start or resume goes straight to DISCONNECTED without calling resetState, unlike a
     * normal session end.
     */
    override fun onSessionStartFailed(session: CastSession, error: Int) {
        service.connectionStateSubject.value = JasperCastState.DISCONNECTED
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        service.connectionStateSubject.value = JasperCastState.DISCONNECTED
    }

    private fun setConnectedState() {
        service.connectionStateSubject.value = JasperCastState.CONNECTED
    }

    private fun setConnectingState() {
        service.connectionStateSubject.value = JasperCastState.CONNECTING
    }
}
