package ca.zenvazo.jasper.player.models.ssai

/** How the player shows on screen, as open measurement reports it with each ad. */
enum class JasperOpenMeasurementPlayerType {
    FULLSCREEN,
    COLLAPSED,
    NORMAL
}
