package com.evtara.media.um.viewmodel.common

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * An error with a retry and a cancel button.
 */
interface UmRetryableErrorViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val messageLabel: LabelViewModel
    val cancelButton: ButtonViewModel
    val retryButton: ButtonViewModel
}
