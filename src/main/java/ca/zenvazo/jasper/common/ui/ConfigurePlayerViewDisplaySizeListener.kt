package ca.zenvazo.jasper.common.ui

import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize

internal fun JasperMobilePlayerView.configurePlayerViewDisplaySize(playerViewDisplaySize: JasperPlayerViewDisplaySize) {
    when (playerViewDisplaySize) {
        JasperPlayerViewDisplaySize.MINI -> JasperPlayerDisplayModeHandler.miniDisplayMode = binding
        JasperPlayerViewDisplaySize.SMALL -> JasperPlayerDisplayModeHandler.smallDisplayMode = binding
        JasperPlayerViewDisplaySize.MEDIUM -> JasperPlayerDisplayModeHandler.mediumDisplayMode = binding
        JasperPlayerViewDisplaySize.LARGE -> JasperPlayerDisplayModeHandler.largeDisplayMode = binding
        JasperPlayerViewDisplaySize.XLARGE -> JasperPlayerDisplayModeHandler.xLargeDisplayMode = binding
    }

    // The overlay container gets the same size after the layout mode is applied, keeping both in
    // step.
    binding.minimizedPlayerOverlayContainer.setViewDisplaySize(playerViewDisplaySize)
}
