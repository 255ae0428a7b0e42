/*
 * Serializable holder of a single Adobe Heartbeat enabled flag.
 */
package ca.zenvazo.lib.brand.bean

import java.io.Serializable

data class AdobeHeartbeatAnalytics(val isEnabled: Boolean) : Serializable {
    companion object {
        private const val serialVersionUID = 777345630L
    }
}
