/*
 * Forwards a configuration provider to the view's createVideoPlayer, adding no logic of its own.
 */
package ca.zenvazo.jasper.common.ui

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider

internal fun JasperMobilePlayerView.createVideoPlayerFromProvider(playerConfigurationProvider: JasperConfigurationProvider) {
    createVideoPlayer(playerConfigurationProvider)
}
