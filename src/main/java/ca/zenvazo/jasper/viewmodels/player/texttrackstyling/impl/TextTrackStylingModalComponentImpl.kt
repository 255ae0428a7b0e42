/*
 * Exposes a text-track styling modal by building its view model once from the settings use case,
 * platform, translator and three callbacks that close the modal, apply a closed-captions style and
 * set a default position.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.texttrackstyle.JasperClosedCaptionsStyle
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.viewmodels.player.texttrackstyling.JasperTextTrackStylingModalComponent
import com.dralanor.trikot.kword.I18N

class TextTrackStylingModalComponentImpl(
    userSettingsUseCase: JasperUserSettingsUseCase,
    platform: JasperPlatform,
    closeTextTrackStylingModal: ((() -> Unit)?) -> Unit,
    setTextTrackStyle: (JasperClosedCaptionsStyle) -> Unit,
    setTextTrackDefaultPosition: (String?) -> Unit,
    i18n: I18N
) : JasperTextTrackStylingModalComponent {
    /**
     * The view model is built eagerly at construction, and i18n is passed second here, unlike in
     * this constructor, so keep the order matched to the view model's parameters.
     */
    override val viewModel: TextTrackStylingModalViewModelImpl = TextTrackStylingModalViewModelImpl(
        userSettingsUseCase,
        i18n,
        platform,
        closeTextTrackStylingModal,
        setTextTrackStyle,
        setTextTrackDefaultPosition
    )
}
