/*
 * Builds the player's share settings panel: a title, copy-link and copy-embed buttons with
 * short-lived success messages, and Facebook, LinkedIn and Twitter share buttons with their share
 * URLs. Each view-model property's initializer calls a configure method that sets the text, icon,
 * action and hidden publishers, derived from the shareUrl and embedUrl publishers given at
 * construction. A successful clipboard copy increments copyLinkCount or copyEmbedCount, and the
 * matching success label watches that counter to appear briefly. Every button action reports its
 * ShareOption and URL through onShare.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerShareSocialMediaConfiguration
import ca.zenvazo.jasper.api.config.models.isFacebookEnabled
import ca.zenvazo.jasper.api.config.models.isLinkedInEnabled
import ca.zenvazo.jasper.api.config.models.isTwitterEnabled
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.labelButton
import ca.zenvazo.jasper.viewmodels.extensions.JasperMutableLabelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperShareViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.ShareOption
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

/**
 * The social buttons call pause before sharing. onShare is the only constructor argument kept as a
 * field, because shareWithOption and the copy actions call it after construction.
 */
class JasperShareViewModelImpl(
        shareUrl: Publisher<JasperOptional<String>>,
        embedUrl: Publisher<String>,
        shareSocialMediaConfiguration: JasperBrandPlayerShareSocialMediaConfiguration?,
        pause: () -> Unit,
        private val onShare: (option: ShareOption, url: String?) -> Unit,
        i18N: I18N,
        clipboardUseCase: JasperClipboardUseCase) : MutableViewModel(), JasperShareViewModel {

    companion object {
        /**
         * Sets how long a success message stays visible after each successful copy. Every new copy
         * restarts this period.
         */
        private val successMessageDuration = 3.toDuration(DurationUnit.SECONDS)
    }

    /**
     * These counters start at 0 and only grow, by one per successful copy. They must be declared
     * before the success labels below, because Kotlin runs property initializers in declaration
     * order and the labels subscribe to them.
     */
    private val copyLinkCount = Publishers.behaviorSubject<Int>(0)
    private val copyEmbedCount = Publishers.behaviorSubject<Int>(0)

    override val title = label {
        configureTitle(i18N, this)
    }

    override val copyLinkSuccessMessage = label {
        configureCopyLinkSuccessMessage(i18N, this@JasperShareViewModelImpl, this)
    }

    override val copyLinkButton = labelButton {
        configureCopyLinkButton(i18N, shareUrl, clipboardUseCase, this@JasperShareViewModelImpl, this)
    }

    override val copyEmbedSuccessMessage = label {
        configureCopyEmbedSuccessMessage(i18N, this@JasperShareViewModelImpl, this)
    }

    /**
     * This must stay above copyEmbedButton, because configureCopyEmbedButton reads embedIframe
     * while copyEmbedButton is being initialized, and a later declaration would still be null
     * then.
     */
    private val embedIframe = embedUrl.map { buildEmbedIframe(it) }

    override val copyEmbedButton = labelButton {
        configureCopyEmbedButton(i18N, this@JasperShareViewModelImpl, clipboardUseCase, this)
    }

    override val facebookShareButton = labelButton {
        configureFacebookButton(i18N, shareSocialMediaConfiguration, shareUrl, pause, this@JasperShareViewModelImpl, this)
    }
    override val linkedInShareButton = labelButton {
        configureLinkedInButton(i18N, shareSocialMediaConfiguration, shareUrl, pause, this@JasperShareViewModelImpl, this)
    }
    override val twitterShareButton = labelButton {
        configureTwitterButton(i18N, shareSocialMediaConfiguration, shareUrl, pause, this@JasperShareViewModelImpl, this)
    }

    /**
     * Each link puts the current share URL after the network's query parameter as it stands, with
     * no extra encoding, and emits again whenever shareUrl emits.
     */
    override val facebookShareLink: Publisher<String> =
            shareUrl.map { url -> "http://www.facebook.com/share.php?u=${url.value}" }
    override val linkedInShareLink: Publisher<String> =
            shareUrl.map { url -> "https://www.linkedin.com/sharing/share-offsite/?url=${url.value}" }
    override val twitterShareLink: Publisher<String> =
            shareUrl.map { url -> "https://twitter.com/intent/tweet?url=${url.value}" }

    private fun configureTitle(i18N: I18N, model: MutableLabelViewModel) {
        model.text = i18N.get(JasperKWordTranslation.SETTINGS_SHARE_TITLE).just()
    }

    private fun configureCopyLinkButton(i18N: I18N,
                                        shareUrl: Publisher<JasperOptional<String>>,
                                        clipboardUseCase: JasperClipboardUseCase,
                                        shareViewModel: JasperShareViewModelImpl,
                                        model: JasperMutableLabelButtonViewModel) {
        model.text = i18N.get(JasperKWordTranslation.SHARE_LINK_BUTTON_LABEL).just()
        model.imageResource = StateSelector<JasperImageResource>(JasperImageResource.SETTING_TAB_SHARE_BUTTON).just()
        // filterNotNull drops empty optionals, so no action is emitted until a real URL arrives.
        // Each new URL replaces the action with one that captures that URL.
        model.action = shareUrl
                .filterNotNull { it.value }
                .map { shareUrl ->
                    ViewModelAction {
                        clipboardUseCase.copyToClipboard(shareUrl)
                                .onSuccess {
                                    // The counter only moves when the copy succeeds, so a failed
                                    // copy shows no success message.
                                    shareViewModel.copyLinkCount.value = (shareViewModel.copyLinkCount.value ?: 0) + 1
                                }
                        // onShare is called right after the copy is started, without waiting for
                        // it to succeed or fail.
                        shareViewModel.onShare(ShareOption.LINK, shareUrl)
                    }
                }
        // A null, empty or whitespace-only URL, such as "" or "  ", hides the button, matching the
        // filter that withholds its action.
        model.hidden = shareUrl.map { it.value.isNullOrBlank() }
    }

    private fun configureCopyLinkSuccessMessage(i18N: I18N,
                                                shareViewModel: JasperShareViewModelImpl,
                                                model: MutableLabelViewModel) {
        model.text = i18N.get(JasperKWordTranslation.SHARE_LINK_SUCCESS_MESSAGE).just()
        // Stays hidden for the initial count; each later change shows the message for a limited time
        model.hidden = shareViewModel.copyLinkCount
                .distinctUntilChanged().withPreviousValue().switchMap {
                    // withPreviousValue pairs each value with the one before it, so only the first
                    // pair, built from the initial 0, has no previous value and keeps the message
                    // hidden.
                    if (it.first == null) {
                        true.just()
                    } else {
                        // For example, after one copy the count goes from 0 to 1 and a timer
                        // starts. A second copy within three seconds gives 2, and switchMap drops
                        // the first timer and starts a fresh one.
                        SingleTimerPublisher(successMessageDuration)
                    }
                }
                .startWith(true)
        // The label counts as an accessibility element only while it is visible, so screen readers
        // skip it when it is hidden.
        model.accessibilityElement = model.hidden.reverse()
    }

    /**
     * Wraps the embed URL in a fixed 560 by 315 iframe tag. The URL is inserted verbatim into the
     * src attribute.
     */
    private fun buildEmbedIframe(url: String) : String {
        return """<iframe width="560" height="315" src="$url" frameborder="0" allow="autoplay; clipboard-write; encrypted-media; picture-in-picture" allowfullscreen></iframe>"""
    }

    private fun configureCopyEmbedButton(i18N: I18N,
                                         shareViewModel: JasperShareViewModelImpl,
                                         clipboardUseCase: JasperClipboardUseCase,
                                         model: JasperMutableLabelButtonViewModel) {
        model.text = i18N.get(JasperKWordTranslation.SHARE_EMBED_BUTTON_LABEL).just()
        model.imageResource = StateSelector<JasperImageResource>(JasperImageResource.SETTING_TAB_SHARE_BUTTON).just()
        // A new action is built for every embed URL, so the button always copies the newest iframe
        // markup.
        model.action = shareViewModel.embedIframe.map { embedIframe ->
            ViewModelAction {
                clipboardUseCase.copyToClipboard(embedIframe)
                        .onSuccess {
                            // The embed counter is separate from the link counter, so each success
                            // message reacts only to its own button.
                            shareViewModel.copyEmbedCount.value = (shareViewModel.copyEmbedCount.value ?: 0) + 1
                        }
                // The full iframe markup, not the bare URL, is what gets passed to onShare for the
                // EMBED option.
                shareViewModel.onShare(ShareOption.EMBED, embedIframe)
            }
        }
    }

    private fun configureCopyEmbedSuccessMessage(i18N: I18N,
                                                 shareViewModel: JasperShareViewModelImpl,
                                                 model: MutableLabelViewModel) {
        model.text = i18N.get(JasperKWordTranslation.SHARE_LINK_SUCCESS_MESSAGE).just()
        // Stays hidden for the initial count; each later change shows the message for a limited time
        model.hidden = shareViewModel.copyEmbedCount
                .distinctUntilChanged().withPreviousValue().switchMap {
                    if (it.first == null) {
                        true.just()
                    } else {
                        SingleTimerPublisher(successMessageDuration)
                    }
                }
                .startWith(true)
        model.accessibilityElement = model.hidden.reverse()
    }

    private fun configureFacebookButton(i18n: I18N,
                                        socialConfiguration: JasperBrandPlayerShareSocialMediaConfiguration?,
                                        shareUrl: Publisher<JasperOptional<String>>,
                                        pause: () -> Unit,
                                        shareViewModel: JasperShareViewModelImpl,
                                        model: JasperMutableLabelButtonViewModel) {
        model.text = i18n.get(JasperKWordTranslation.SHARE_FACEBOOK).just()
        // A single action is created once and does not depend on the URL. It pauses playback first
        // and then resolves the URL when tapped, through shareWithOption.
        model.action = ViewModelAction {
            pause()
            shareViewModel.shareWithOption(shareUrl, ShareOption.FACEBOOK)
        }.just()
        // The brand configuration decides first: a disabled network hides the button permanently.
        // An enabled one is hidden only while the share URL is null or blank.
        model.hidden = if (socialConfiguration.isFacebookEnabled) {
            shareUrl.map { it.value.isNullOrBlank() }
        } else {
            true.just()
        }
    }

    private fun configureLinkedInButton(i18n: I18N,
                                        socialConfiguration: JasperBrandPlayerShareSocialMediaConfiguration?,
                                        shareUrl: Publisher<JasperOptional<String>>,
                                        pause: () -> Unit,
                                        shareViewModel: JasperShareViewModelImpl,
                                        model: JasperMutableLabelButtonViewModel) {
        model.text = i18n.get(JasperKWordTranslation.SHARE_LINKEDIN).just()
        // Built the same way as the Facebook button, with a different label and ShareOption.
        model.action = ViewModelAction {
            pause()
            shareViewModel.shareWithOption(shareUrl, ShareOption.LINKEDIN)
        }.just()
        // The same two-level rule as Facebook applies, using the LinkedIn flag from the brand
        // configuration.
        model.hidden = if (socialConfiguration.isLinkedInEnabled) {
            shareUrl.map { it.value.isNullOrBlank() }
        } else {
            true.just()
        }
    }

    private fun configureTwitterButton(i18n: I18N,
                                       socialConfiguration: JasperBrandPlayerShareSocialMediaConfiguration?,
                                       shareUrl: Publisher<JasperOptional<String>>,
                                       pause: () -> Unit,
                                       shareViewModel: JasperShareViewModelImpl,
                                       model: JasperMutableLabelButtonViewModel) {
        model.text = i18n.get(JasperKWordTranslation.SHARE_TWITTER).just()
        // Built the same way as the Facebook button, with a different label and ShareOption.
        model.action = ViewModelAction {
            pause()
            shareViewModel.shareWithOption(shareUrl, ShareOption.TWITTER)
        }.just()
        // The same two-level rule as Facebook applies, using the Twitter flag from the brand
        // configuration.
        model.hidden = if (socialConfiguration.isTwitterEnabled) {
            shareUrl.map { it.value.isNullOrBlank() }
        } else {
            true.just()
        }
    }

    /**
     * Turns the shareUrl publisher into a Promise and reports the share only if the resolved
     * optional holds a URL. An empty optional triggers no onShare call. The promise is returned,
     * but the button actions ignore it.
     */
    private fun shareWithOption(shareUrl: Publisher<JasperOptional<String>>, option: ShareOption): Promise<JasperOptional<String>> {
        return Promise.from(shareUrl).onSuccess {
            it.value?.let { url -> onShare(option, url) }
        }
    }
}
