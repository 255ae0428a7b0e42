/*
 * Describes a sponsor element as a logo image, a text label and an optional no-argument action
 * block for the view layer.
 */
package com.evtara.media.articles.viewmodel.sponsor

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcSponsorViewModel : VMDViewModel {

    val logo: VMDImageViewModel
    val label: VMDTextViewModel
    val actionBlock: (() -> Unit)?
}
