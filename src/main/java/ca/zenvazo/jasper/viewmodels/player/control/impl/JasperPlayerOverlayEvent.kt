/*
 * Event kinds emitted to the player overlay to signal player, overlay, control and caption
 * interactions.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

enum class JasperPlayerOverlayEvent {
    OVERLAY_INTERACTION,
    PLAYER_INTERACTION,
    CONTROL_INTERACTION,
    CONTROL_INTERACTION_FINISHED,
    CLOSED_CAPTIONS_INTERACTION
}
