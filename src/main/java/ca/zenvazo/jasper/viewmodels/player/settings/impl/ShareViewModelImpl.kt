/*
 * Builds the share panel of the player settings: a copy-link button, a copy-embed button, and
 * Facebook, LinkedIn and Twitter buttons, each with a matching share-page address. shareUrl drives
 * the link action, whether the link and social buttons are visible, and the three share addresses,
 * while embedUrl is turned into an iframe snippet for the embed button. A successful clipboard
 * copy raises a per-kind counter held in a behavior subject. That counter drives the matching
 * success message, which starts hidden and is handed to a three-second timer on each new count.
 * Each share action reports its option and shared text through onShare.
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
import ca.zenvazo.jasper.viewmodels.extensions.JasperLabelButtonViewModel
import ca.zenvazo.jasper.viewmodels.extensions.JasperMutableLabelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperShareViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.ShareOption

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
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

import org.reactivestreams.Publisher

import kotlin.time.Duration.Companion.seconds

internal class ShareViewModelImpl(shareUrl: Publisher<JasperOptional<String>>,
                                  embedUrl: Publisher<String>,
                                  shareSocialMediaConfiguration: JasperBrandPlayerShareSocialMediaConfiguration?,
                                  pause: () -> Unit,
                                  private val onShare: (ShareOption, String) -> Unit,
                                  i18N: I18N,
                                  clipboardUseCase: JasperClipboardUseCase) : MutableViewModel(), JasperShareViewModel {

    private companion object {
        /**
         * Delay given to the timer publisher after each new successful copy, shared by the link
         * and embed success messages.
         */
        private val hideDuration = 3.seconds
    }

    // Title
    override val title = label {
        text = just(i18N.get(JasperKWordTranslation.SETTINGS_SHARE_TITLE))
    }

    // Copy link
    private val linkShareCount = Publishers.behaviorSubject(0)
    override val copyLinkSuccessMessage = label {
        text = just(i18N.get(JasperKWordTranslation.SHARE_LINK_SUCCESS_MESSAGE))
        // withPreviousValue pairs each distinct count with the one before it: the initial 0
        // arrives as (null, 0) and keeps the message hidden, and a copy raising it to 1 arrives as
        // (0, 1) and switches to a timer. switchMap drops the previous timer, so a second copy
        // within three seconds restarts the delay, and startWith(true) keeps the message hidden
        // before the counter emits.
        hidden = linkShareCount.distinctUntilChanged().withPreviousValue().switchMap {
            linkHiddenAfterDelay(it)
        }.startWith(true)
        // Inverse of hidden, so the message is an accessibility element only while it is shown.
        accessibilityElement = hidden.reverse()
    }

    override val copyLinkButton = labelButton {
        text = just(i18N.get(JasperKWordTranslation.SHARE_LINK_BUTTON_LABEL))
        imageResource = just(StateSelector(JasperImageResource.SETTING_TAB_SHARE_BUTTON))
        // Only optionals holding a value produce an action, built around that string; a blank but
        // present value still yields one, while the hidden binding below hides the button.
        action = shareUrl.filterNotNull { it.value }.map { linkCopyAction(clipboardUseCase, it) }
        hidden = shareUrl.map { isCopyLinkHidden(it) }
    }

    /**
     * onShare runs right after the copy is requested, not inside its success callback, so the
     * share is reported even if the copy fails; only the counter, and with it the success message,
     * waits for success. The null fallback lets the increment work when the subject holds no
     * value.
     */
    private fun linkCopyAction(clipboardUseCase: JasperClipboardUseCase,
                               urlString: String) = ViewModelAction {
        clipboardUseCase.copyToClipboard(urlString).onSuccess {
            linkShareCount.value = (linkShareCount.value ?: 0) + 1
        }
        onShare.invoke(ShareOption.LINK, urlString)
    }

    /**
     * True for an empty optional, an empty string or whitespace only.
     */
    private fun isCopyLinkHidden(shareUrl: JasperOptional<String>) = shareUrl.value.isNullOrBlank()

    /**
     * The first pair has no previous count and keeps the message hidden; each later distinct count
     * hands the hidden state to a timer built with hideDuration.
     */
    private fun linkHiddenAfterDelay(emissionCounters: Pair<Int?, Int?>) : Publisher<Boolean> {
        return if (emissionCounters.first == null) {
            just(true)
        } else {
            SingleTimerPublisher(delay = hideDuration)
        }
    }

    // Copy Embed
    private val embedShareCount = Publishers.behaviorSubject(0)
    override val copyEmbedSuccessMessage = label {
        text = just(i18N.get(JasperKWordTranslation.SHARE_LINK_SUCCESS_MESSAGE))
        hidden = embedShareCount.distinctUntilChanged().withPreviousValue().switchMap {
            embedHiddenAfterDelay(it)
        }.startWith(true)
        accessibilityElement = hidden.reverse()

    }

    private val embedCode = embedUrl.map { embedIframe(it) } // Based on the embed url it creates a string containing an iframe

    override val copyEmbedButton = labelButton {
        text = just(i18N.get(JasperKWordTranslation.SHARE_EMBED_BUTTON_LABEL))
        imageResource = just(StateSelector(JasperImageResource.SETTING_TAB_SHARE_BUTTON))
        // Each new embed url yields a fresh action holding its iframe snippet.
        action = embedCode.map { embedCopyAction(clipboardUseCase, it) }
    }

    /**
     * Same pattern as linkCopyAction: the counter bump waits for clipboard success, while onShare
     * gets ShareOption.EMBED and the full iframe markup at once.
     */
    private fun embedCopyAction(clipboardUseCase: JasperClipboardUseCase,
                                embedCode: String) = ViewModelAction {
        clipboardUseCase.copyToClipboard(embedCode).onSuccess {
            embedShareCount.value = (embedShareCount.value ?: 0) + 1
        }
        onShare.invoke(ShareOption.EMBED, embedCode)
    }

    /**
     * Same logic as linkHiddenAfterDelay, applied to the embed counter.
     */
    private fun embedHiddenAfterDelay(emissionCounters: Pair<Int?, Int?>) : Publisher<Boolean> {
        return if (emissionCounters.first == null) {
            just(true)
        } else {
            SingleTimerPublisher(delay = hideDuration)
        }
    }

    // Facebook
    override val facebookShareButton = labelButton {
        text = just(i18N.get(JasperKWordTranslation.SHARE_FACEBOOK))
        // The action itself never changes; the share url is read through requestShareOption only
        // when it runs, after playback is paused.
        action = just( ViewModelAction {
            pause.invoke()
            requestShareOption(shareUrl, ShareOption.FACEBOOK)
        })
        // The enabled flag is read on a possibly null configuration; when it is false the button
        // stays hidden, otherwise it hides whenever the share url is empty or blank.
        hidden = if (shareSocialMediaConfiguration.isFacebookEnabled) shareUrl.map { isFacebookHidden(it) } else just(true)
    }

    private fun isFacebookHidden(facebookUrl: JasperOptional<String>) = facebookUrl.value.isNullOrBlank()

    // LinkedIn
    override val linkedInShareButton = labelButton {
        text = just(i18N.get(JasperKWordTranslation.SHARE_LINKEDIN))
        action = just ( ViewModelAction {
            pause.invoke()
            requestShareOption(shareUrl, ShareOption.LINKEDIN)
        })
        // Same gating as the Facebook button, using the LinkedIn flag.
        hidden = if (shareSocialMediaConfiguration.isLinkedInEnabled) shareUrl.map { isLinkedInHidden(it) } else just(true)
    }

    private fun isLinkedInHidden(facebookUrl: JasperOptional<String>) = facebookUrl.value.isNullOrBlank()

    // Twitter
    override val twitterShareButton = labelButton {
        text = just(i18N.get(JasperKWordTranslation.SHARE_TWITTER))
        action = just( ViewModelAction {
            pause.invoke()
            requestShareOption(shareUrl, ShareOption.TWITTER)
        })
        // Same gating as the Facebook button, using the Twitter flag.
        hidden = if (shareSocialMediaConfiguration.isTwitterEnabled) shareUrl.map { isTwitterHidden(it) } else just(true)
    }

    private fun isTwitterHidden(facebookUrl: JasperOptional<String>) = facebookUrl.value.isNullOrBlank()

    // Facebook share link
    override val facebookShareLink: Publisher<String> = shareUrl.map { facebookShareUrl(it) }

    // LinkedIn share link
    override val linkedInShareLink: Publisher<String> = shareUrl.map { linkedInShareUrl(it) }

    // Twitter share link
    override val twitterShareLink: Publisher<String> = shareUrl.map { twitterShareUrl(it) }

    /**
     * Wraps the shareUrl publisher in a Promise and, once it succeeds, passes the resolved
     * optional on to notifyShareOption.
     */
    private fun requestShareOption(shareUrlRequest: Publisher<JasperOptional<String>>,
                                   shareOption: ShareOption) = Promise.from(shareUrlRequest).onSuccess { url ->
        notifyShareOption(shareOption, url)
    }

    /**
     * Empty optionals are dropped, so onShare only receives an actual string.
     */
    private fun notifyShareOption(shareOption: ShareOption, url: JasperOptional<String>) {
        url.value?.let {
            onShare.invoke(shareOption, it)
        }
    }

    /**
     * Places the url, as given, in the src attribute of a fixed 560 by 315 iframe tag.
     */
    private fun embedIframe(url: String) = "<iframe width=\"560\" height=\"315\" src=\"$url\" frameborder=\"0\" " +
                                            "allow=\"autoplay; clipboard-write; encrypted-media; picture-in-picture\" " +
                                            "allowfullscreen></iframe>"

    /**
     * Appends the raw optional value after the site's share query parameter; these three builders
     * back the share link publishers above.
     */
    private fun facebookShareUrl(shareUrl: JasperOptional<String>) = "http://www.facebook.com/share.php?u=" + shareUrl.value

    private fun linkedInShareUrl(shareUrl:JasperOptional<String>) = "https://www.linkedin.com/sharing/share-offsite/?url=" + shareUrl.value

    private fun twitterShareUrl(shareUrl:JasperOptional<String>) = "https://twitter.com/intent/tweet?url=" + shareUrl.value
}
