package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * What the e-mail verification screen shows: the code to enter, then the success.
 */
sealed interface UmEmailVerificationContentViewModel : ViewModel {
    interface UmEmailVerificationCodeViewModel : UmEmailVerificationContentViewModel {
        val titleLabel: LabelViewModel
        val subtitleLabel: LabelViewModel
        val verifyEmailLabel: LabelViewModel

        /**
         * One field a digit of the code.
         */
        val inputTexts: List<InputTextViewModel>
        val verifyButton: UmLoadingButtonViewModel
        val hasInputError: Publisher<Boolean>
        val errorImage: ImageViewModel
        val errorLabel: LabelViewModel
        val resendButton: UmLoadingButtonViewModel
    }

    interface UmEmailVerificationSuccessViewModel : UmEmailVerificationContentViewModel {
        val image: ImageViewModel
        val title: LabelViewModel
        val subtitle: LabelViewModel
        val button: ButtonViewModel
    }
}
