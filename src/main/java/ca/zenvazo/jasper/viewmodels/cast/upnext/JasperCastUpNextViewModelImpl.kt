/*
 * Drives the casting "up next" card. One shared upNextItem stream feeds the content and episode
 * labels, which use active items only, and the play button's accessibility label, which uses every
 * item. The play and stop buttons call playNextContent and stopNextContent on the use case. The
 * card and all three labels are kept out of accessibility, so a screen reader reaches only the two
 * buttons, and only while hidden emits false. The title is a fixed localized phrase.
 */
package ca.zenvazo.jasper.viewmodels.cast.upnext

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperCastUpNextItem
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperCastUpNextViewModelImpl(
    i18N: I18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    override var hidden: Publisher<Boolean>,
) : MutableViewModel(),
    JasperCastUpNextViewModel {

    /**
     * shared() lets the content label, the episode label and the play button's accessibility label
     * read one stream. Because initializers run in declaration order, this must be set before the
     * label and button blocks below.
     */
    private val upNextItems = castRemoteUseCase.upNextItem.shared()

    override val titleLabel: MutableLabelViewModel = label {
        bindTitleLabel(i18N, this)
    }

    override val contentLabel: MutableLabelViewModel = label {
        bindContentLabel(this@JasperCastUpNextViewModelImpl, this)
    }

    override val episodeLabel: MutableLabelViewModel = label {
        bindEpisodeLabel(this@JasperCastUpNextViewModelImpl, this)
    }

    override val playButton: MutableButtonViewModel = button {
        bindPlayButton(this@JasperCastUpNextViewModelImpl, i18N, castRemoteUseCase, this)
    }

    override val stopButton: MutableButtonViewModel = button {
        bindStopButton(this@JasperCastUpNextViewModelImpl, i18N, castRemoteUseCase, this)
    }

    /**
     * The card is not itself an accessibility element, so focus goes to its children.
     */
    override var isAccessibilityElement: Publisher<Boolean> = just(false)

    private fun bindContentLabel(
        viewModel: JasperCastUpNextViewModelImpl,
        label: MutableLabelViewModel
    ) {
        // The label is hidden from accessibility because the play button's accessibility label
        // already reads out this text.
        label.isAccessibilityElement = just(false)
        // Items that are not active emit nothing, so the label gets no new text for them.
        label.text = viewModel.upNextItems
            .filter { it.isActive }
            .map { contentNameOf(it) }
    }

    private fun contentNameOf(upNextItem: JasperCastUpNextItem): String {
        return upNextItem.contentName
    }

    private fun bindEpisodeLabel(
        viewModel: JasperCastUpNextViewModelImpl,
        label: MutableLabelViewModel
    ) {
        label.isAccessibilityElement = just(false)
        label.text = viewModel.upNextItems
            .filter { it.isActive }
            .map { episodeInfoOf(it) }
    }

    private fun episodeInfoOf(upNextItem: JasperCastUpNextItem): String {
        return upNextItem.episodeInfo
    }

    private fun bindPlayButton(
        viewModel: JasperCastUpNextViewModelImpl,
        i18N: I18N,
        castRemoteUseCase: JasperCastRemoteUseCase,
        button: MutableButtonViewModel
    ) {
        button.isAccessibilityElement = viewModel.hidden.reverse()
        // Unlike the labels, this does not filter on isActive, so inactive items also update the
        // spoken text.
        button.accessibilityLabel =
            viewModel.upNextItems.map { accessibilityProgressText(i18N, it) }
        button.accessibilityHint = just(
            ViewModelAccessibilityHint(
                i18N.get(
                    JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY
                )
            )
        )
        // StateSelector pairs the normal image with the one shown when the button is highlighted.
        button.imageResource = just(
            StateSelector(
                JasperImageResource.PLAY_BUTTON,
                JasperImageResource.PLAY_BUTTON_HIGHLIGHTED
            )
        )
        button.action = just(
            ViewModelAction {
                playNext(castRemoteUseCase, it)
            }
        )
    }

    private fun accessibilityProgressText(i18N: I18N, upNextItem: JasperCastUpNextItem): String {
        // The content name and episode info are joined with a comma into the nextContent argument.
        // For example, "Show" and "S2 E5" become "Show, S2 E5" inside the progress template.
        return i18N.t(
            JasperKWordTranslation.ACCESSIBILITY_CAST_UP_NEXT_PROGRESS,
            "nextContent" to "${upNextItem.contentName}, ${upNextItem.episodeInfo}"
        )
    }

    /**
     * The action's argument is ignored; every tap calls playNextContent().
     */
    private fun playNext(castRemoteUseCase: JasperCastRemoteUseCase, value: Any?) {
        castRemoteUseCase.playNextContent()
    }

    private fun bindStopButton(
        viewModel: JasperCastUpNextViewModelImpl,
        i18N: I18N,
        castRemoteUseCase: JasperCastRemoteUseCase,
        button: MutableButtonViewModel
    ) {
        // Like the play button, this is reachable by accessibility only while hidden is false.
        button.isAccessibilityElement = viewModel.hidden.reverse()
        button.accessibilityLabel = just(
            i18N.get(
                JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_DISMISS
            )
        )
        button.imageResource = just(
            StateSelector(
                JasperImageResource.CAST_DISMISS_BUTTON,
                JasperImageResource.CAST_DISMISS_BUTTON_HIGHLIGHTED
            )
        )
        button.action = just(
            ViewModelAction {
                stopNext(castRemoteUseCase, it)
            }
        )
    }

    /**
     * The action's argument is ignored; every tap calls stopNextContent().
     */
    private fun stopNext(castRemoteUseCase: JasperCastRemoteUseCase, value: Any?) {
        castRemoteUseCase.stopNextContent()
    }

    private fun bindTitleLabel(i18N: I18N, label: MutableLabelViewModel) {
        label.isAccessibilityElement = just(false)
        // The string is looked up once, when the label is built, and wrapped in just, so it emits
        // that single value.
        label.text = just(
            i18N.get(JasperKWordTranslation.UP_NEXT_CONTINUE_WATCHING)
        )
    }
}
