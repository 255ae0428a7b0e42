package ca.zenvazo.jasper.viewmodels.player.settings

import kotlinx.serialization.Serializable

/** The caption text sizes a TV viewer can pick, smallest first. */
@Serializable
enum class JasperTvCaptionsSize {
    X_SMALL,
    SMALL,
    MEDIUM,
    LARGE,
    X_LARGE,
}
