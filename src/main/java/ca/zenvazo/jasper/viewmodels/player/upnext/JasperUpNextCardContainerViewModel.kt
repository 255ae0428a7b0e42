/*
 * Describes the up-next card container as a view model whose accessibility role and nullable
 * Android TV accessibility hint arrive as publishers rather than fixed values.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint

import com.dralanor.trikot.viewmodels.ViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperUpNextCardContainerViewModel : ViewModel {
    val accessibilityRole: Publisher<String>
    val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?>
}
