/*
 * An enum with the four directions and BACK for the TV skip-breaks overlay.
 */
package ca.zenvazo.jasper.viewmodels.base

enum class JasperTvSkipBreaksOverlayRemoteAction {
    UP, DOWN, RIGHT, LEFT, BACK
}
