/*
 * Declares what the selected-video area exposes. It provides the brand configuration and playlist
 * clips for playback, and UI components for the title, thumbnail, close button, cast overlay and
 * play icon. It also offers callbacks that navigate to subscription, sign-in or the Wi-Fi-only
 * setting.
 */
package com.evtara.media.articles.viewmodel.video

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcSelectedVideoItemViewModel : VMDViewModel {
    val brandConfiguration: JasperBrandConfiguration
    val playListClips: List<AcPlaylistItemViewModel>
    /**
     * Nullable here, while each AcPlaylistItemViewModel in playListClips has a non-null clipId.
     */
    val clipId: String?
    val title: VMDTextViewModel
    val thumbnailImage: VMDButtonViewModel<AcResizableImageViewModel>
    val closeButton: VMDButtonViewModel<VMDImageContent>
    val chromecastOverlay: AcChromecastOverlayItemViewModel
    val playIcon: VMDImageViewModel
    val videoPlayerAccessibilityText: String
    val isLive: Boolean

    /**
     * The navigation actions are exposed as function values, so the view calls them directly.
     */
    val navigateToSubscription: () -> Unit
    val navigateToSignIn: () -> Unit
    val navigateToWifiOnlySetting: () -> Unit
}
