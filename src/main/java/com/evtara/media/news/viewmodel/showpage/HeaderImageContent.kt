/*
 * Header image state: either still loading, or holding a loaded remote image.
 */
package com.evtara.media.news.viewmodel.showpage

import com.dralanor.pilot.components.PilotRemoteImage

sealed interface HeaderImageContent {
    data object Loading : HeaderImageContent
    data class Data(val image: PilotRemoteImage) : HeaderImageContent
}
