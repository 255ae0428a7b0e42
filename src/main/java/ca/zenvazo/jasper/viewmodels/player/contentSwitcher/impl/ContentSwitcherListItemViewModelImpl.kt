/*
 * Builds the view model for one entry of a content-switcher list from a single JasperContent,
 * turning its lock, live, episode, duration, description and selection fields into label, image
 * and action publishers. Each child is bound once, during construction, through label and image
 * builders. A shared alpha stream dims locked items off TV. The upsell label's hidden and text
 * streams feed the lock icon, the name's accessibility hint and the tap action. The action
 * combines upselling, that label's text and visibility, and authentication, so a tap either
 * selects the content or opens subscription navigation.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.utils.secondsToFormattedTime
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * Abstract base whose constructor arguments are read only while properties initialize, except
 * content, isSelectedContent and the callbacks that the action closures capture.
 */
abstract class ContentSwitcherListItemViewModelImpl(
    i18n: I18N,
    private val content: JasperContent,
    private val isSelectedContent: Boolean,
    isUpsellingEnabled: Publisher<Boolean>,
    isAuthenticated: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    onContentSelection: (contentId: String) -> Unit,
    handleNavigationToSubscription: (contentId: String, userInteraction: JasperUserInteraction) -> Unit,
    platform: JasperPlatform
) : MutableListItemViewModel(), JasperContentSwitcherListItemViewModel {
    override val isLocked: Publisher<Boolean> = just(content.isLocked)

    /**
     * Shared so the thumbnail, name, duration and description follow one stream; for example,
     * locked content on a phone gives 0.4 and on TV gives 1.
     */
    private val contentAlpha = isLocked.map { lockedContentAlpha(platform, it) }.shared()
    /**
     * Must stay above contentName, authenticationIcon and action, because properties initialize in
     * declaration order and those read upsellLabel while being built.
     */
    override val upsellLabel = label { bindUpsellLabel(isUpsellingEnabled, isAuthenticated, platform, i18n, it) }
    override val contentName: LabelViewModel = label { bindContentName(i18n, it) }
    override val contentDescription = label { bindDescription(it) }
    private val thumbnailUrl = just(JasperOptional(content.thumbnailUrl))
    override val thumbnail = BrandDefaultImageViewModel(thumbnailUrl, brandImageFlowProvider).apply {
        // Only the ERROR state hides the thumbnail; distinctUntilChanged drops repeated identical
        // states before mapping.
        hidden = imageState.distinctUntilChanged().map { isImageError(it) }
        accessibilityElement = just(false)
        alpha = contentAlpha
    }
    override val duration = label { bindDuration(i18n, it) }
    /**
     * The indicator is shown only on the item built with isSelectedContent set.
     */
    override val selectedIndicator = MutableViewModel().apply { hidden = just(!isSelectedContent) }
    override val authenticationIcon: MutableImageViewModel =
        image(if (platform.isTv()) JasperImageResource.TV_LOCK_ICON else JasperImageResource.LOCK).apply {
            // Unlocked content never shows the icon. For locked content the icon is hidden only
            // when the upsell label is visible off TV. A phone with upselling on shows the label
            // and not the icon, a phone with upselling off shows the icon, and TV shows both.
            hidden = if (content.isLocked) upsellLabel.hidden.map { shouldShowLockIcon(platform, it) } else just(true)
        }
    /**
     * A new action is built each time any of the four inputs emits, and the tuple order must match
     * the component reads in handleAction.
     */
    override var action: Publisher<ViewModelAction> =
        isUpsellingEnabled.safeCombine(upsellLabel.text, upsellLabel.hidden, isAuthenticated)
            .map { tuple -> createAction(onContentSelection, handleNavigationToSubscription, tuple) }
    override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> =
        if (content.isLive && isLocked.getCurrentOrNull() == true) {
            just(
                JasperAndroidTvViewModelAccessibilityHint(
                    ViewModelAccessibilityHint(i18n[JasperKWordTranslation.LIVE_CONTENT_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL_HINT]),
                    i18n[JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX]
                )
            )
        } else {
            // Non-live or unlocked items get a stream that never emits, rather than an empty hint.
            Publishers.never()
        }
    override val nowPlayingLabel: LabelViewModel = label { bindNowPlayingLabel(i18n, it) }

    /**
     * Together with the content fields, this id is what haveTheSameContent compares.
     */
    override var comparableId: String = content.id

    /**
     * Reaches the superclass hint explicitly; unlocked names use it instead of an upsell-based
     * hint.
     */
    private fun baseAccessibilityHint() = super<MutableListItemViewModel>.accessibilityHint

    private fun bindUpsellLabel(
        isUpsellingEnabled: Publisher<Boolean>,
        isAuthenticated: Publisher<Boolean>,
        platform: JasperPlatform,
        i18n: I18N,
        model: MutableLabelViewModel
    ) {
        // Unlocked content always hides the label. Locked content hides it only when upselling is
        // off and the platform is not TV, so it is visible when upselling is on or on TV.
        model.hidden = (
            if (content.isLocked) isUpsellingEnabled.map { showUpsell -> shouldShowUpsell(platform, showUpsell) } else just(true)
            ).shared()
        // The pair is (authenticated, upselling) in that order, which is the order upsellText
        // reads it back.
        model.text = isAuthenticated.safeCombine(isUpsellingEnabled)
            .map { upsellText(i18n, it) }
            .shared()
        model.accessibilityElement = just(false)
    }

    private fun bindContentName(
        i18n: I18N,
        model: MutableLabelViewModel
    ) {
        // Only non-live content with an episode number gets a prefix, e.g. episode 3 named Pilot
        // shows "3. Pilot", while live content shows just the name.
        val episodeLabel = if (!content.isLive && content.episodeNumber != null) "${content.episodeNumber}. " else ""
        model.text = just(episodeLabel + content.name)
        model.accessibilityLabel = just(buildAccessibilityLabel(i18n, episodeLabel))
        // Locked items announce the upsell text, so the hint follows authentication and upselling
        // changes.
        model.accessibilityHint = if (content.isLocked) upsellLabel.text.map { toAccessibilityHint(it) } else baseAccessibilityHint()
        model.alpha = contentAlpha
    }

    private fun bindDuration(
        i18n: I18N,
        model: MutableLabelViewModel
    ) {
        // A missing duration becomes empty text, which the next line turns into a hidden label.
        model.text = just(content.durationInSeconds?.secondsToFormattedTime(i18n) ?: "")
        model.hidden = model.text.map { isBlankText(it) }
        model.accessibilityElement = just(false)
        model.alpha = contentAlpha
    }

    private fun bindNowPlayingLabel(
        i18n: I18N,
        model: MutableLabelViewModel
    ) {
        model.accessibilityElement = just(false)
        model.text = just(i18n[JasperKWordTranslation.LIVE_CONTENT_SWITCHER_NOW_PLAYING])
        model.hidden = just(!isSelectedContent)
    }

    private fun bindDescription(
        model: MutableLabelViewModel
    ) {
        // A missing description yields empty text, but the label is not hidden.
        model.text = just(content.description ?: "")
        model.accessibilityElement = just(false)
        model.alpha = contentAlpha
    }

    /**
     * Builds, for locked episode 3 named Pilot, the locked-content text, a comma, the episode
     * prefix, a space, "3. " and then "Pilot"; unlocked content without an episode reads just
     * "Pilot".
     */
    private fun buildAccessibilityLabel(i18n: I18N, episodeLabel: String): String =
        (if (content.isLocked) "${i18n[JasperKWordTranslation.UPSELLING_LOCKED_CONTENT]}, " else "").let {
            if (episodeLabel.isBlank()) {
                it
            } else {
                "$it${i18n[JasperKWordTranslation.ACCESSIBILITY_EPISODE_NUMBER_PREFIX]} $episodeLabel"
            }
        } + content.name

    /**
     * Each action captures the tuple as it was at emission time, so a tap uses the latest combined
     * values.
     */
    private fun createAction(
        onContentSelection: (String) -> Unit,
        handleNavigationToSubscription: (String, JasperUserInteraction) -> Unit,
        navigationData: NTuple4<Boolean, String, Boolean, Boolean>
    ) = ViewModelAction {
        handleAction(onContentSelection, navigationData, handleNavigationToSubscription)
    }

    // Unlocked content is selected directly; locked content opens the subscription flow when upselling is enabled.
    private fun handleAction(
        onContentSelection: (String) -> Unit,
        navigationData: NTuple4<Boolean, String, Boolean, Boolean>,
        handleNavigationToSubscription: (String, JasperUserInteraction) -> Unit
    ) {
        // Component order mirrors the safeCombine call: upselling, upsell text, upsell hidden,
        // authenticated.
        val isUpsellingEnabled = navigationData.component1()
        val text = navigationData.component2()
        val isUpsellLabelHidden = navigationData.component3()
        val isAuthenticated = navigationData.component4()
        if (!content.isLocked) {
            onContentSelection(content.id)
        } else if (isUpsellingEnabled) {
            // The interaction carries the upsell text only when that label is visible, otherwise
            // an empty string. Locked content with upselling off reaches no branch, so the tap
            // triggers no callback.
            val label = text.takeIf { isUpsellLabelHidden.not() } ?: ""
            val userInteraction = if (isAuthenticated) {
                JasperUserInteraction.ContentSwitcherSubscribe(label)
            } else {
                JasperUserInteraction.ContentSwitcherSignIn(label)
            }
            handleNavigationToSubscription(content.id, userInteraction)
        }
    }

    /**
     * Requires the same concrete subclass, then compares id, name, selection, thumbnail URL, lock
     * state and episode number; description, duration and live status are not compared.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return other is ContentSwitcherListItemViewModelImpl
            && other::class == this::class
            && this.comparableId == other.comparableId
            && this.content.name == other.content.name
            && this.isSelectedContent == other.isSelectedContent
            && this.content.thumbnailUrl == other.content.thumbnailUrl
            && this.content.isLocked == other.content.isLocked
            && this.content.episodeNumber == other.content.episodeNumber
    }

    /**
     * Pure helpers over passed-in values, holding no instance state.
     */
    companion object {
        private fun shouldShowUpsell(
            platform: JasperPlatform,
            isUpsellingEnabled: Boolean
        ) = isUpsellingEnabled.not() && !platform.isTv()

        private fun upsellText(
            i18n: I18N,
            showUpsellLabelData: Pair<Boolean, Boolean>
        ): String {
            val isAuthenticated = showUpsellLabelData.first
            val isUpsellingEnabled = showUpsellLabelData.second
            return when {
                // Upselling off always yields the locked text, whatever the authentication state.
                !isUpsellingEnabled -> i18n[JasperKWordTranslation.UPSELLING_LOCKED_CONTENT]
                isAuthenticated -> i18n[JasperKWordTranslation.UPSELLING_SUBSCRIBE]
                else -> i18n[JasperKWordTranslation.UPSELLING_SIGN_IN_OR_SUBSCRIBE]
            }
        }

        /**
         * Dims only locked content off TV, e.g. locked on a phone gives 0.4, and unlocked content
         * or any content on TV gives 1.
         */
        private fun lockedContentAlpha(platform: JasperPlatform, isLocked: Boolean) = if (isLocked && !platform.isTv()) 0.4f else 1f

        /**
         * Receives the upsell label's hidden flag, so the icon stays hidden exactly when that
         * label is visible off TV.
         */
        private fun shouldShowLockIcon(platform: JasperPlatform, isUpsellLabelHidden: Boolean) = isUpsellLabelHidden.not() && !platform.isTv()

        private fun isBlankText(text: String) = text.isBlank()

        private fun isImageError(state: ImageState) = state == ImageState.ERROR

        private fun toAccessibilityHint(text: String) = ViewModelAccessibilityHint(text)
    }
}
