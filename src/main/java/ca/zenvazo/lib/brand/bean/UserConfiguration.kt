package ca.zenvazo.lib.brand.bean

import java.io.Serializable

/**
 * Every field has a default, so a no-arg constructor exists to apply them.
 */
data class UserConfiguration(
    // How frequently to check for concurrent users
    val concurrencyPulse: Long = 30000,

    // Should the app check for concurrent user streams?
    val enableConcurrentStreamingLimit: Boolean = true
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 94599345
    }
}
