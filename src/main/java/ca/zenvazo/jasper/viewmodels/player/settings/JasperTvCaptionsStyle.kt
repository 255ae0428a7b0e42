package ca.zenvazo.jasper.viewmodels.player.settings

import kotlinx.serialization.Serializable

/** How TV captions stand out from the picture: a drop shadow, an outline or a boxed background. */
@Serializable
enum class JasperTvCaptionsStyle {
    SHADOW,
    OUTLINE,
    BOX,
}
