/*
 * Defines the trust label's parts: the label text, an info icon, a definition text and a "learn
 * more" button showing text with an image.
 */
package com.evtara.media.articles.viewmodel.trust

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcTrustLabelViewModel : VMDViewModel {
    val label: VMDTextViewModel
    val icon: VMDImageViewModel
    val definition: VMDTextViewModel
    val learnMore: VMDButtonViewModel<VMDTextImagePairContent>
}
