package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.extensions.JasperLabelButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * A Jasper targeted `ShareViewModel`.
 *
 */
@JasperInternalAPI
interface JasperShareViewModel : ViewModel {
    /**
     * A label containing the `ShareViewModel`'s title.
     */
    val title: LabelViewModel

    /**
     * A button allowing the user to copy a link in their clipboard.
     */
    val copyLinkButton: JasperLabelButtonViewModel

    /**
     * A success message displayed when a user copies a `link` in their clipboard.
     */
    val copyLinkSuccessMessage: LabelViewModel

    /**
     * A button allowing the user to copy an embed code in their clipboard.
     */
    val copyEmbedButton: JasperLabelButtonViewModel

    /**
     * A success message displayed when a user copies an `embed` in their clipboard.
     */
    val copyEmbedSuccessMessage: LabelViewModel

    /**
     * A button allowing the user to share the media on a `Facebook` social network.
     */
    val facebookShareButton: JasperLabelButtonViewModel

    /**
     * Emits an url used to share the media on a `Facebook` social network.
     */
    val facebookShareLink: Publisher<String>

    /**
     * A button allowing the user to share the media on a `Twitter` social network.
     */
    val twitterShareButton: JasperLabelButtonViewModel

    /**
     * Emits an url used to share the media on a `Twitter` social network.
     */
    val twitterShareLink: Publisher<String>

    /**
     * A button allowing the user to share the media on a `Linked In` social network.
     */
    val linkedInShareButton: JasperLabelButtonViewModel

    /**
     * Emits an url used to share the media on a `Linked In` social network.
     */
    val linkedInShareLink: Publisher<String>
}
