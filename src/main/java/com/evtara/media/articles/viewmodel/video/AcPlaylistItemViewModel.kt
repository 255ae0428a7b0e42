/*
 * Describes one playlist clip: its identifiers, optional display texts and thumbnail URL, plus the
 * overrides applied when its playback is requested.
 */
package com.evtara.media.articles.viewmodel.video

import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcPlaylistItemViewModel : VMDViewModel {
    val playbackRequestOverrides: JasperPlaybackRequestOverrides
    val clipId: String
    val playbackLanguage: String
    val title: String?
    val subtitle: String?
    val description: String?
    val thumbnailImageUrl: String?
}
