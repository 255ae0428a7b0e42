package com.evtara.media.articles.viewmodel.correction

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * A correction or clarification made to an article.
 */
interface AcCorrectionItemViewModel : VMDViewModel {
    val title: VMDTextViewModel
    val description: VMDTextViewModel
}
