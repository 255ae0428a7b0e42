/*
 * Names the two sources of a player overlay interaction: the overlay and the player.
 */
package ca.zenvazo.jasper.viewmodels.player

enum class JasperPlayerOverlayEvent {
    OVERLAY_INTERACTION,
    PLAYER_INTERACTION,
}
