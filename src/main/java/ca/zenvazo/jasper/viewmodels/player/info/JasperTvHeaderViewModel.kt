/*
 * Contract for the TV header: the same content and channel labels as the info overlay. It also
 * carries a tooltip and publishes an accessibility role and an Android TV accessibility hint as
 * streams.
 */
package ca.zenvazo.jasper.viewmodels.player.info

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvHeaderViewModel : ViewModel {
    val contentMainTitle: LabelViewModel
    val contentSeriesSubtitle: LabelViewModel
    val contentTitle: LabelViewModel
    val liveChannelName: LabelViewModel
    val liveChannelLogo: ImageViewModel
    val schedule: LabelViewModel
    val accessibilityRole: Publisher<String>
    val tooltip: LabelViewModel
    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>
}
