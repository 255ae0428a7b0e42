package com.evtara.media.articles.viewmodel.video

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * What stands over a video while it plays on a cast device.
 */
interface AcChromecastOverlayItemViewModel : VMDViewModel {
    val chromecastVideoThumbnailImage: VMDImageViewModel
    val chromecastIcon: VMDImageViewModel
    val chromecastLabel: VMDTextViewModel
}
