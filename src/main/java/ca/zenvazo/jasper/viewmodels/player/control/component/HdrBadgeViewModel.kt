/*
 * Extends an image view model with a Boolean stream for whether a separator is visible on mobile.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface HdrBadgeViewModel : ImageViewModel {
    val isSeparatorVisibleMobile: Publisher<Boolean>
}
