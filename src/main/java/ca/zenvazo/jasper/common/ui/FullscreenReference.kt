/*
 * Extension that invokes the view's fullscreen handling, adding no logic itself.
 */
package ca.zenvazo.jasper.common.ui

internal fun JasperMobilePlayerView.triggerFullscreen() {
    handleFullscreen()
}
