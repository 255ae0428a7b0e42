/*
 * Builds the closed captions styling modal's view model by passing every constructor argument
 * unchanged to JasperClosedCaptionsStylingModalViewModelImpl and exposing the result as viewModel;
 * the component holds no other state.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperClosedCaptionsStyle
import com.dralanor.trikot.kword.I18N

class JasperClosedCaptionsStylingModalComponent(
    userSettingsUseCase: JasperUserSettingsUseCase,
    platform: JasperPlatform,
    closeClosedCaptionsStylingModal: (() -> Unit) -> Unit,
    setClosedCaptionsStyle: (JasperClosedCaptionsStyle) -> Unit,
    setClosedCaptionsDefaultPosition: (String) -> Unit,
    i18n: I18N
) {

    /**
     * Created once at construction, so every reader of viewModel gets the same instance.
     */
    val viewModel = JasperClosedCaptionsStylingModalViewModelImpl(
        userSettingsUseCase = userSettingsUseCase,
        i18n = i18n,
        platform = platform,
        closeClosedCaptionsStylingModal = closeClosedCaptionsStylingModal,
        setClosedCaptionsStyle = setClosedCaptionsStyle,
        setClosedCaptionsDefaultPosition = setClosedCaptionsDefaultPosition
    )
}
