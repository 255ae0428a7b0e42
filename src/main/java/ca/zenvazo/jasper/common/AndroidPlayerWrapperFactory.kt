/*
 * Implements JasperPlatformPlayerFactory by creating a new AndroidPlayerWrapper on each
 * createPlayer call. Each wrapper gets the view, DRM level manager and codec error handler fixed
 * at construction, plus the UI language publisher passed in for that call.
 */
package ca.zenvazo.jasper.common

import ca.zenvazo.jasper.common.player.DrmLevelManager
import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.common.utils.MediaCodecErrorHandler
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlatformPlayerFactory
import ca.zenvazo.jasper.player.models.JasperUILanguage
import org.reactivestreams.Publisher

class AndroidPlayerWrapperFactory(
    private val view: JasperPlayerViewInterface,
    private val drmLevelManager: DrmLevelManager,
    private val mediaCodecErrorHandler: MediaCodecErrorHandler,
) : JasperPlatformPlayerFactory {
    override fun createPlayer(uiLanguage: Publisher<JasperUILanguage>): JasperPlatformPlayer =
        AndroidPlayerWrapper(view, drmLevelManager, mediaCodecErrorHandler, uiLanguage)
}
