/*
 * Models blackout state: Active carries an optional image URL, and NotSet is inactive with none.
 */
package ca.zenvazo.jasper.player.models

sealed class JasperBlackout(internal val active: Boolean = false) {
    data class Active(val imageUrl: String? = null): JasperBlackout(true) {
        /**
         * An empty or whitespace-only URL such as "  " becomes null.
         */
        override fun imageUrlOrDefault(): String? = if (imageUrl.isNullOrBlank()) null else imageUrl
    }
    data object NotSet : JasperBlackout()

    internal open fun imageUrlOrDefault(): String? = null
}
