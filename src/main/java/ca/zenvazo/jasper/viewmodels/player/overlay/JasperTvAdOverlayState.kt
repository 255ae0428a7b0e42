package ca.zenvazo.jasper.viewmodels.player.overlay

/**
 * How the TV ad overlay shows: HIDDEN while no ad plays, COLLAPSED (the ad counter only) or
 * EXPANDED (the progress bar with its play/pause button).
 */
enum class JasperTvAdOverlayState {
    HIDDEN,
    COLLAPSED,
    EXPANDED,
}
