/*
 * Builds the up-next tooltip view model on top of the shared up-next base class and replaces only
 * its title label. The metadata, thumbnail flag and brand image provider go straight to the base.
 * The title follows the sign-in stream: while sign-in is required it shows the sign-in-to-watch
 * text, otherwise the next-content tooltip text.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTooltipViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import org.reactivestreams.Publisher

class UpNextTooltipViewModelImpl(
    i18n: I18N,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    shouldDisplayThumbnail: Boolean = true,
    upNextRequiresSignIn: Publisher<Boolean> = just(false),
    brandImageFlowProvider: JasperImageFlowProvider
) : UpNextBaseViewModelImpl(i18n, upNextMetadata, shouldDisplayThumbnail, brandImageFlowProvider), JasperUpNextTooltipViewModel {
    private val requiresSignIn = upNextRequiresSignIn

    override val upNextTitleLabel: MutableLabelViewModel = label {
        // The text is mapped again on every value from the sign-in stream. With the default
        // just(false), it emits the next-content text once and never switches.
        it.text = requiresSignIn.map { requiresSignIn ->
            if (requiresSignIn) {
                i18n[JasperKWordTranslation.UP_NEXT_SIGN_IN_TO_WATCH]
            } else {
                i18n[JasperKWordTranslation.TOOLTIP_NEXT_CONTENT]
            }
        }
    }
}
