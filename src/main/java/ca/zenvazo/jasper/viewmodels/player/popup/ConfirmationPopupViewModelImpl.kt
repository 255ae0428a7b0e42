/*
 * Drives a confirmation popup whose four texts come from I18N, looked up with the keys of the
 * current popup type. Its accept and decline buttons run blocks supplied by the caller.
 * configureConfirmationPopup must be called to set the type and both blocks. The label and button
 * bindings map the type subject into texts, and each button's action reads the matching block
 * subject when it is clicked. Calling configureConfirmationPopup again replaces the type and both
 * blocks.
 */
package ca.zenvazo.jasper.viewmodels.player.popup

import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class ConfirmationPopupViewModelImpl(i18n: I18N) : MutableViewModel(), JasperConfirmationPopupViewModel {

    /**
     * Created without a starting type; every text binding maps from it, so all four texts follow
     * the type last set by configureConfirmationPopup.
     */
    private val popupType = BehaviorSubjectImpl<JasperPopUpType>()

    /**
     * Each subject always holds an optional, starting empty, so a missing block is stored inside
     * the optional rather than as the subject's own value.
     */
    private val acceptBlock = BehaviorSubjectImpl<JasperOptional<(() -> Unit)?>>(JasperOptional())
    private val declineBlock = BehaviorSubjectImpl<JasperOptional<(() -> Unit)?>>(JasperOptional())

    private val titleLabel = label { bindTitleLabel(i18n) }
    private val descriptionLabel = label { bindDescriptionLabel(i18n) }
    private val acceptButtonModel = button { bindAcceptButton(i18n) }
    private val declineButtonModel = button { bindDeclineButton(i18n) }

    override val acceptButton: MutableButtonViewModel
        get() = acceptButtonModel
    override val declineButton: MutableButtonViewModel
        get() = declineButtonModel
    override val description: MutableLabelViewModel
        get() = descriptionLabel
    override val title: MutableLabelViewModel
        get() = titleLabel

    // region Binds

    private fun MutableLabelViewModel.bindTitleLabel(i18n: I18N) {
        text = popupType.map { i18n[it.titleKey] }
    }

    private fun MutableLabelViewModel.bindDescriptionLabel(i18n: I18N) {
        text = popupType.map { i18n[it.descriptionKey] }
    }

    private fun MutableButtonViewModel.bindAcceptButton(i18n: I18N) {
        text = popupType.map { i18n[it.acceptButtonKey] }
        action = just(ViewModelAction { onAcceptClicked() })
    }

    private fun MutableButtonViewModel.bindDeclineButton(i18n: I18N) {
        text = popupType.map { i18n[it.declineButtonKey] }
        action = just(ViewModelAction { onDeclineClicked() })
    }

    // endregion

    // region User actions

    fun configureConfirmationPopup(
        type: JasperPopUpType,
        acceptBlock: (() -> Unit)? = null,
        declineBlock: (() -> Unit)? = null,
    ) {
        popupType.value = type
        // Omitted blocks default to null, so reconfiguring without a decline block clears one that
        // was set earlier.
        this.acceptBlock.value = JasperOptional(acceptBlock)
        this.declineBlock.value = JasperOptional(declineBlock)
    }

    private fun onAcceptClicked() {
        val unitBlock = acceptBlock

        // The block is read from the subject when the click happens, not when the button was
        // bound; a null block inside the optional is skipped.
        Promise.from(unitBlock).onSuccess { it.value?.invoke() }
    }

    private fun onDeclineClicked() {
        val unitBlock = declineBlock

        Promise.from(unitBlock).onSuccess { it.value?.invoke() }
    }

    // endregion
}
