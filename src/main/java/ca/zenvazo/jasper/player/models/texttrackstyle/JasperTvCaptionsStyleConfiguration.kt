package ca.zenvazo.jasper.player.models.texttrackstyle

import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSize
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStyle
import kotlinx.serialization.Serializable

// Data class combining caption size and caption style.
@Serializable
data class JasperTvCaptionsStyleConfiguration(
    val size: JasperTvCaptionsSize = JasperTvCaptionsSize.MEDIUM,
    val style: JasperTvCaptionsStyle = JasperTvCaptionsStyle.SHADOW
) {
    /**
     * Holds the no-argument defaults, MEDIUM size with SHADOW style; data class equality makes any
     * instance with those values equal it.
     */
    companion object {
        // Default closed captions style configuration
        val default: JasperTvCaptionsStyleConfiguration = JasperTvCaptionsStyleConfiguration()
    }
}
