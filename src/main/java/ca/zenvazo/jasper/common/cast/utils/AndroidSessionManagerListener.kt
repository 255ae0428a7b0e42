/*
 * Turns Cast session-manager lifecycle callbacks into values on the owning
 * AndroidSessionListener's sessionSubject. Starting, resuming, ending and ended events push
 * Inactive. Started and resumed events read the manager's current session and push it as Active,
 * or push Inactive when there is none.
 */
package ca.zenvazo.jasper.common.cast.utils

import ca.zenvazo.jasper.common.cast.BaseSessionManagerListener

import com.google.android.gms.cast.framework.CastSession

import ca.zenvazo.jasper.common.cast.utils.AndroidSessionListener.CastSessionWrapper

internal class AndroidSessionManagerListener(
    private val listener: AndroidSessionListener
) : BaseSessionManagerListener<CastSession>() {
    override fun onSessionEnded(session: CastSession, error: Int) {
        clearSession()
    }

    override fun onSessionEnding(session: CastSession) {
        clearSession()
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        updateFromCurrentSession()
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        clearSession()
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        updateFromCurrentSession()
    }

    override fun onSessionStarting(session: CastSession) {
        clearSession()
    }

    /**
     * Reads the session from the CastContext rather than from the callback argument; a null
     * context, manager or current session all collapse to Inactive.
     */
    private fun updateFromCurrentSession() {
        val currentSession = listener.fetchCastContext()?.sessionManager?.currentCastSession
        listener.sessionSubject.value = currentSession?.let {
            CastSessionWrapper.Active(it)
        } ?: CastSessionWrapper.Inactive
    }

    private fun clearSession() {
        listener.sessionSubject.value = CastSessionWrapper.Inactive
    }
}
