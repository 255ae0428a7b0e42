package com.evtara.media.articles.viewmodel.trust

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * The links under an article to report an error and read the editorial standards.
 */
interface AcTrustFooterViewModel : VMDViewModel {
    val reportAnError: VMDButtonViewModel<VMDTextImagePairContent>
    val editorialStandards: VMDButtonViewModel<VMDTextImagePairContent>
    val whyTrustUs: VMDButtonViewModel<VMDTextImagePairContent>
}
