package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The footer under the sign-in screens: copyright texts, a logo and the privacy and terms links.
 */
interface UmLegalFooterViewModel : ViewModel {
    val leftLabel: LabelViewModel
    val rightLabel: LabelViewModel
    val logoImage: ImageViewModel
    val leftButton: ButtonViewModel
    val rightButton: ButtonViewModel
    val divider: ViewModel

    /**
     * The footer hides while the keyboard is open.
     */
    fun setKeyboardOpen(open: Boolean)
}
