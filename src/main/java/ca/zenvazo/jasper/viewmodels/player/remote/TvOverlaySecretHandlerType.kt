package ca.zenvazo.jasper.viewmodels.player.remote

import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction.DOWN
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction.LEFT
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction.RIGHT
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction.UP

/**
 * The hidden remote key sequences that open the TV debug and performance overlays, when advanced
 * settings are available. Each key must follow the previous one quickly (see
 * TvOverlaySecretHandlerImpl).
 */
enum class TvOverlaySecretHandlerType(val keySequence: List<JasperTvGenericRemoteAction>) {
    DEBUG(listOf(UP, UP, DOWN, DOWN, LEFT, RIGHT, LEFT, RIGHT)),
    PERFORMANCE(listOf(UP, DOWN, UP, DOWN, LEFT, LEFT, RIGHT, RIGHT)),
}
