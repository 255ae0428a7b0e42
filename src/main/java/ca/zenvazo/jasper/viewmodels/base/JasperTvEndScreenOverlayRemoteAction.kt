/*
 * Holds a single remote action, BACK, for the TV end screen overlay.
 */
package ca.zenvazo.jasper.viewmodels.base

enum class JasperTvEndScreenOverlayRemoteAction {
    BACK
}
