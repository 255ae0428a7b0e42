/*
 * Extends the preview overlay with what the TV screen adds: agvot, qfr and duration labels, each
 * with its own separator label, plus broadcast year and a content description. It also exposes
 * remote actions and publishes Android TV accessibility hints for the play and back buttons.
 */
package ca.zenvazo.jasper.viewmodels.player.preview

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.viewmodels.LabelViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvPreviewOverlayViewModel : JasperPreviewOverlayViewModel {
    val agvotCode: LabelViewModel
    val agvotCodeSeparator: LabelViewModel
    val qfrCode: LabelViewModel
    val qfrCodeSeparator: LabelViewModel
    val contentDuration: LabelViewModel
    val contentDurationSeparator: LabelViewModel
    val broadcastYear: LabelViewModel
    val contentDescription: LabelViewModel
    /**
     * The hint type is nullable, so these publishers may emit null instead of a hint.
     */
    val playButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?>
    val backButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?>

    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
}
