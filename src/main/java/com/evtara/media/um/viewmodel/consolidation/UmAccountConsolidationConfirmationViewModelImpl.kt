/*
 * Exposes the confirmation screen as a title, a description and a close button, each text fetched
 * once from I18N and wrapped by just() as a single-value stream. Both labels are private fields
 * that the overriding getters return.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class UmAccountConsolidationConfirmationViewModelImpl(
    i18N: I18N,
    closeButtonAction: Publisher<ViewModelAction>
) :
    MutableViewModel(),
    UmAccountConsolidationConfirmationViewModel {

    private val titleLabel = label {
        text = i18N.get(UmKWordTranslation.ACCOUNT_CONSOLIDATION_CONFIRMATION_TITLE).just()
    }

    private val descriptionLabel = label {
        text = i18N.get(UmKWordTranslation.ACCOUNT_CONSOLIDATION_CONFIRMATION_DESCRIPTION).just()
    }

    /**
     * The button has no behavior of its own: its action is the publisher passed in, so the
     * controller that creates this model decides what closing does.
     */
    override val closeButton: MutableButtonViewModel = button {
        text = i18N.get(UmKWordTranslation.CLOSE_BUTTON).just()
        action = closeButtonAction
    }

    override val description: MutableLabelViewModel
        get() = descriptionLabel

    override val title: MutableLabelViewModel
        get() = titleLabel
}
