package ca.zenvazo.jasper.common.ui

import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize

internal fun JasperMobilePlayerView.configurePlayerViewDisplaySize(playerViewDisplaySize: JasperPlayerViewDisplaySize) {
    when (playerViewDisplaySize) {
        JasperPlayerViewDisplaySize.MINI -> JasperPlayerDisplayModeHandler.setMiniDisplayMode(binding)
        JasperPlayerViewDisplaySize.SMALL -> JasperPlayerDisplayModeHandler.setSmallDisplayMode(binding)
        JasperPlayerViewDisplaySize.MEDIUM -> JasperPlayerDisplayModeHandler.setMediumDisplayMode(binding)
        JasperPlayerViewDisplaySize.LARGE -> JasperPlayerDisplayModeHandler.setLargeDisplayMode(binding)
        JasperPlayerViewDisplaySize.XLARGE -> JasperPlayerDisplayModeHandler.setXLargeDisplayMode(binding)
    }

    // The overlay container gets the same size after the layout mode is applied, keeping both in
    // step.
    binding.minimizedPlayerOverlayContainer.setViewDisplaySize(playerViewDisplaySize)
}
