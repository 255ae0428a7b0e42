/*
 * Builds the account consolidation view model: a translated title and description that never
 * change, and a password section fed by the controller's change-password states and tap action.
 * The password section shows loading and error states and drives the continue button.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.usecase.DTCLoginNextScreenAndToken
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.password.UmMutablePasswordViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class UmAccountConsolidationViewModelImpl(
    i18N: I18N,
    dataStatePublisher: Publisher<DataState<DTCLoginNextScreenAndToken, Throwable>>,
    tapAction: Publisher<ViewModelAction>,
    errorUseCase: UmErrorUseCase
) : MutableViewModel(),
    UmAccountConsolidationViewModel {

    override val title = label {
        applyTitle(i18N, it)
    }
    override val description = label {
        applyDescription(i18N, it)
    }

    /**
     * The button is always enabled and labelled with the translated continue text. It receives the
     * same shared state publisher that the controller watches for navigation, so both react to one
     * request.
     */
    override val createPassword = UmMutablePasswordViewModel(
        i18N = i18N,
        dataStatePublisher = dataStatePublisher,
        buttonEnabled = just(true),
        tapAction = tapAction,
        errorUseCase = errorUseCase,
        buttonTitle = just(i18N.get(UmKWordTranslation.CONTINUE_BUTTON))
    )

    private fun applyDescription(i18N: I18N, model: MutableLabelViewModel) {
        model.apply {
            text = i18N.get(UmKWordTranslation.ACCOUNT_CONSOLIDATION_DESCRIPTION).just()
        }
    }

    private fun applyTitle(i18N: I18N, model: MutableLabelViewModel) {
        model.apply {
            text = i18N.get(UmKWordTranslation.ACCOUNT_CONSOLIDATION_TITLE).just()
        }
    }
}
