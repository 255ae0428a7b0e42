/*
 * Drives a two-button confirmation popup whose texts and callbacks come from reactive subjects.
 * configureConfirmationPopup pushes a JasperPopUpType and the optional accept and decline blocks
 * into those subjects. The title, description and both button labels map the current type to
 * translated strings, so they refresh whenever the type changes. Each button click reads the block
 * stored for it and invokes it when it is non-null.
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

internal class JasperConfirmationPopupViewModelImpl(
    i18n: I18N
) : MutableViewModel(), JasperConfirmationPopupViewModel {
    /**
     * Created without an initial value, so the title, description and button texts have nothing to
     * map until configureConfirmationPopup sets a type.
     */
    private val popupType = BehaviorSubjectImpl<JasperPopUpType>()
    /**
     * Starts as JasperOptional(null), so the subject holds a value before configuration; a click
     * at that point resolves to an empty optional and invokes nothing.
     */
    private val acceptBlock = BehaviorSubjectImpl<JasperOptional<(() -> Unit)?>>(JasperOptional(null))
    private val declineBlock = BehaviorSubjectImpl<JasperOptional<(() -> Unit)?>>(JasperOptional(null))

    override val title: MutableLabelViewModel = label { buildTitle(i18n, this) }
    override val description: MutableLabelViewModel = label { buildDescription(i18n, this) }
    override val acceptButton: MutableButtonViewModel = button { buildAcceptButton(i18n, this) }
    override val declineButton: MutableButtonViewModel = button { buildDeclineButton(i18n, this) }

    /**
     * A later call replaces the type and both blocks; a block left at its null default clears any
     * block stored earlier.
     */
    fun configureConfirmationPopup(
        type: JasperPopUpType,
        acceptBlock: (() -> Unit)? = null,
        declineBlock: (() -> Unit)? = null
    ) {
        popupType.value = type
        this.acceptBlock.value = JasperOptional(acceptBlock)
        this.declineBlock.value = JasperOptional(declineBlock)
    }

    private fun buildTitle(i18n: I18N, label: MutableLabelViewModel) {
        label.text = popupType.map { it.titleText(i18n) }
    }

    private fun JasperPopUpType.titleText(i18n: I18N) =
        i18n.get(titleKey)

    private fun buildDescription(i18n: I18N, label: MutableLabelViewModel) {
        label.text = popupType.map { it.descriptionText(i18n) }
    }

    private fun JasperPopUpType.descriptionText(i18n: I18N) =
        i18n.get(descriptionKey)

    private fun buildDeclineButton(i18n: I18N, button: MutableButtonViewModel) {
        button.text = popupType.map { declineButtonText(i18n, it) }
        // The action never changes; the block it runs is looked up at click time, so reconfiguring
        // takes effect without rebuilding the button.
        button.action = just(ViewModelAction { onDeclineClicked() })
    }

    private fun declineButtonText(
        i18n: I18N,
        type: JasperPopUpType
    ) = i18n.get(type.declineButtonKey)

    /**
     * Resolves the decline subject's value through a Promise and, on success, runs the stored
     * block.
     */
    private fun onDeclineClicked() = declineBlock.let {
        Promise.from(it).onSuccess { invokeDeclineBlock(it) }
    }

    private fun invokeDeclineBlock(declineBlock: JasperOptional<(() -> Unit)?>) {
        // The safe call skips a null block, so the click does nothing beyond what the view itself
        // does.
        declineBlock.value?.invoke()
    }

    private fun buildAcceptButton(i18n: I18N, button: MutableButtonViewModel) {
        button.text = popupType.map { acceptButtonText(i18n, it) }
        button.action = just(ViewModelAction { onAcceptClicked() })
    }

    private fun acceptButtonText(
        i18n: I18N,
        type: JasperPopUpType
    ) = i18n.get(type.acceptButtonKey)

    /**
     * Same lookup as onDeclineClicked, but on the accept subject.
     */
    private fun onAcceptClicked() = acceptBlock.let {
        Promise.from(it).onSuccess { invokeAcceptBlock(it) }
    }

    private fun invokeAcceptBlock(acceptBlock: JasperOptional<(() -> Unit)?>) = acceptBlock.value?.invoke()

}
