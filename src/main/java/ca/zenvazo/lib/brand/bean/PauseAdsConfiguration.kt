package ca.zenvazo.lib.brand.bean

import java.io.Serializable

/**
 * Pause ads related configs on the players.
 *
 * @property isEnabled Enables pause ads implementation in the app.
 * @property enableForSovaDova Enables pause ads implementation on SOVA/Dova players in the app.
 * @property enableForLive Enables pause ads implementation on Live streaming player in the app.
 */
data class PauseAdsConfiguration(
    val isEnabled: Boolean = false,
    val enableForSovaDova: Boolean = false,
    val enableForLive: Boolean = false
) : Serializable {

    companion object {
        /**
         * Keep this ID when adding flags; a different value makes earlier serialized
         * configurations unreadable.
         */
        private const val serialVersionUID = 1233468L
    }
}
