/*
 * Builds the up-next overlay shown while casting by tying each label, button and image view model
 * to streams from the cast up-next use case and to localized strings from the dynamic i18n source.
 * In this class, the accept callback is reached only from the play button and the card container.
 * The reject callback is reached only from the close button and a BACK remote press. Each label or
 * button builder passes its mutable view model to a private configurer in the companion object,
 * and the configurers only assign publishers and keep no state. Because values stay as streams,
 * text and visibility follow whatever the use case emits later.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.impl

import ca.zenvazo.jasper.cast.usecase.JasperCastUpNextUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperTVOSUpNextButtonAction
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextCardContainerViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTvosButton
import ca.zenvazo.jasper.viewmodels.player.upnext.progress.MutableProgressViewModel

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * The accept and reject blocks are captured in closures rather than called here, so each runs once
 * per tap or BACK press, possibly many times.
 */
class UpNextCastOverlayViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    castUpNextUseCase: JasperCastUpNextUseCase,
    brandImageFlowProvider: JasperImageFlowProvider,
    acceptUpNextBlock: () -> Unit,
    rejectUpNextBlock: () -> Unit
) : MutableViewModel(), JasperUpNextOverlayViewModel {

    /**
     * Visibility of the whole overlay comes straight from the use case. Because this is a var,
     * assigning it replaces that stream.
     */
    override var hidden: Publisher<Boolean> = castUpNextUseCase.hidden

    override val upNextTitleLabel = label { configureUpNextTitleLabel(dynamicI18N, it) }

    override val contentTitleLabel = label { configureContentTitleLabel(castUpNextUseCase, it) }

    override val contentSubtitleLabel = label { configureContentSubtitleLabel(castUpNextUseCase, it) }

    override val playButton = button { configurePlayButton(dynamicI18N, acceptUpNextBlock, it) }

    override val closeButton = button { configureCloseButton(dynamicI18N, rejectUpNextBlock, it) }

    /**
     * Publishers.never emits nothing, so subscribers to tvosAcceptAction get no tvOS accept action
     * from this overlay.
     */
    override val tvosAcceptButton: JasperUpNextTvosButton = object : MutableButtonViewModel(), JasperUpNextTvosButton {
        override val tvosAcceptAction = Publishers.never<JasperTVOSUpNextButtonAction>()
    }

    override val tvosRejectButton = button { configureTvosRejectButton(it) }

    override val tvRejectButton = button { configureTvRejectButton(it) }

    override val tvRejectButtonTooltip = label { configureTvRejectButtonTooltip(it) }

    /**
     * Hands every remote action to handleRemoteAction and returns its Boolean, which reports
     * whether the press was consumed.
     */
    override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction> { return@JasperViewModelTvAction handleRemoteAction(rejectUpNextBlock, it) }

    /**
     * Wraps each emitted image URL in JasperOptional, the form BrandDefaultImageViewModel is given
     * alongside the brand image provider.
     */
    private val thumbnailImageUrl = castUpNextUseCase.imageUrl.map(::JasperOptional)

    override val thumbnailImage = BrandDefaultImageViewModel(thumbnailImageUrl, brandImageFlowProvider)
            .apply {
                hidden = imageState.map { state ->
                    when (state) {
                        ImageState.SUCCESS -> false
                        else -> false
                    }
                }
            }

    /**
     * Progress stays at 0 and is excluded from accessibility, and nothing in this class advances
     * it.
     */
    override val remainingTimeProgress = MutableProgressViewModel().apply {
        isAccessibilityElement = false.just()
        progressPercentage = 0f.just()
    }

    /**
     * The whole card acts as an accessible button. It is an accessibility element with the button
     * role and runs acceptUpNextBlock, the same block as the play button.
     */
    override val cardContainer: JasperUpNextCardContainerViewModel = object : MutableViewModel(), JasperUpNextCardContainerViewModel {

        override var isAccessibilityElement: Publisher<Boolean> = true.just()

        override var accessibilityLabel: Publisher<String> = dynamicI18N.i18N.t(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY)

        override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = dynamicI18N.i18N.map { i18n ->
            ViewModelAccessibilityHint(i18n[JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY])
        }

        override var action: Publisher<ViewModelAction> = ViewModelAction { acceptUpNextBlock() }.just()

        override val accessibilityRole = dynamicI18N.i18N.t(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON)

        // Publishers.never means no Android TV hint is ever emitted for the card.
        override val androidTvAccessibilityHint = Publishers.never<JasperAndroidTvViewModelAccessibilityHint?>()
    }

    /**
     * The sign-in button is always hidden in the cast overlay.
     */
    override val signInButton = button { configureSignInButton(it) }

    companion object {

        private fun configureUpNextTitleLabel(dynamicI18N: JasperDynamicI18N, label: MutableLabelViewModel) {
            label.text = dynamicI18N.i18N.t(JasperKWordTranslation.UP_NEXT_CONTINUE_WATCHING)
        }

        private fun configureContentTitleLabel(castUpNextUseCase: JasperCastUpNextUseCase, label: MutableLabelViewModel) {
            // The title is kept out of accessibility, leaving the card container's label as the
            // spoken description.
            label.isAccessibilityElement = false.just()
            label.text = castUpNextUseCase.contentTitle
        }

        private fun configureContentSubtitleLabel(castUpNextUseCase: JasperCastUpNextUseCase, label: MutableLabelViewModel) {
            label.isAccessibilityElement = false.just()
            label.text = castUpNextUseCase.contentSubtitle
            // Maps the text just assigned, so visibility tracks the use case. For example, an
            // empty subtitle emission gives hidden = true, and a non-empty one gives false.
            label.hidden = label.text.map { it.isEmpty() }
        }

        private fun configureTvosRejectButton(button: MutableButtonViewModel) {
        }

        private fun configureTvRejectButton(button: MutableButtonViewModel) {
        }

        private fun configureSignInButton(button: MutableButtonViewModel) {
            button.hidden = true.just()
        }

        private fun configureTvRejectButtonTooltip(label: MutableLabelViewModel) {
        }

        /**
         * Only BACK calls the block and returns true, so BACK dismisses up-next. Any other action,
         * such as a select press, returns false and is reported as not handled.
         */
        private fun handleRemoteAction(block: () -> Unit, action: JasperTvGenericRemoteAction): Boolean {
            if (action == JasperTvGenericRemoteAction.BACK) {
                block()
                return true
            }

            return false
        }

        private fun configurePlayButton(dynamicI18N: JasperDynamicI18N, block: () -> Unit, button: MutableButtonViewModel) {
            // The play button is kept out of accessibility yet still gets a label, while the card
            // container carries the same accept action for screen readers.
            button.isAccessibilityElement = false.just()
            button.accessibilityLabel = dynamicI18N.i18N.t(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY)
            // StateSelector is built with one resource and no per-state variants, so the icon
            // looks the same in every button state.
            button.imageResource = StateSelector(JasperImageResource.UP_NEXT_PLAY_BUTTON).just()
            button.action = ViewModelAction { block() }.just()
        }

        private fun configureCloseButton(dynamicI18N: JasperDynamicI18N, block: () -> Unit, button: MutableButtonViewModel) {
            // Unlike the play button, close is an accessibility element, labeled with the dismiss
            // string, so it stays reachable by screen readers as the reject route.
            button.isAccessibilityElement = true.just()
            button.accessibilityLabel = dynamicI18N.i18N.t(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_DISMISS)
            button.imageResource = StateSelector(JasperImageResource.UP_NEXT_CLOSE_BUTTON).just()
            button.action = ViewModelAction { block() }.just()
        }
    }
}
