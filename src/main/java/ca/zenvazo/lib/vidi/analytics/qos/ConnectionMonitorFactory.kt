/*
 * Abstract factory that creates a ConnectionMonitor for a context, reporting changes to the given
 * listener.
 */
package ca.zenvazo.lib.vidi.analytics.qos

import android.content.Context
import ca.zenvazo.lib.shared.util.ConnectionMonitor

abstract class ConnectionMonitorFactory {
    abstract fun createConnectionMonitor(context: Context, listener: ConnectionMonitor.Listener): ConnectionMonitor
}
