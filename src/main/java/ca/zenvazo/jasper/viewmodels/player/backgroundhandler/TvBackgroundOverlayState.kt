/*
 * Styles the TV player background overlay can take, from none to opaque.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundhandler

enum class TvBackgroundOverlayState {
    NONE,
    OPAQUE,
    GRADIENT,
    BOTTOM_GRADIENT
}
