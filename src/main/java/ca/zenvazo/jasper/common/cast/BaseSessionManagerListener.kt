package ca.zenvazo.jasper.common.cast

import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * A base implementation of [SessionManagerListener] which does nothing for any callback, allows you
 * to override only the callbacks you wish to take action upon
 *
 * @see SessionManagerListener
 */
open class BaseSessionManagerListener<T : Session> : SessionManagerListener<T> {
    /**
     * Error and reason codes are dropped here. A subclass that needs to react to a failure must
     * override the matching callback.
     */
    override fun onSessionEnded(session: T, error: Int) {}
    override fun onSessionEnding(session: T) {}
    override fun onSessionResumeFailed(session: T, error: Int) {}
    override fun onSessionResumed(session: T, wasSuspended: Boolean) {}
    override fun onSessionResuming(session: T, sessionId: String) {}
    override fun onSessionStartFailed(session: T, error: Int) {}
    override fun onSessionStarted(session: T, sessionId: String) {}
    override fun onSessionStarting(session: T) {}
    override fun onSessionSuspended(session: T, reason: Int) {}
}
