package com.evtara.media.um.viewmodel.component

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * A button with two lines of text.
 */
interface UmMultiLabelButtonViewModel : ViewModel {
    val firstLabel: LabelViewModel
    val secondLabel: LabelViewModel
}
