/*
 * Sets the player view's layout for a size preset by calling the matching
 * JasperPlayerDisplayModeHandler setter on the view binding. It then records the same size on the
 * minimized-player overlay container.
 */
package ca.zenvazo.jasper.common.ui

import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize

internal fun JasperMobilePlayerView.configurePlayerViewDisplaySize(playerViewDisplaySize: JasperPlayerViewDisplaySize) {
    with(JasperPlayerDisplayModeHandler) {
        when (playerViewDisplaySize) {
            JasperPlayerViewDisplaySize.MINI -> binding.setMiniDisplayMode()
            JasperPlayerViewDisplaySize.SMALL -> binding.setSmallDisplayMode()
            JasperPlayerViewDisplaySize.MEDIUM -> binding.setMediumDisplayMode()
            JasperPlayerViewDisplaySize.LARGE -> binding.setLargeDisplayMode()
            JasperPlayerViewDisplaySize.XLARGE -> binding.setXLargeDisplayMode()
        }
    }

    binding.minimizedPlayerOverlayContainer.viewDisplaySize = playerViewDisplaySize
}
