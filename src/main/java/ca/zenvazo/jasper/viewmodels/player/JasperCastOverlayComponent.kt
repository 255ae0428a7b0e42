/*
 * Wraps the cast overlay view model, building it from the given inputs and tying its visibility to
 * the casting state.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.viewmodels.player.impl.JasperCastOverlayViewModelImpl

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.reverse

import org.reactivestreams.Publisher

class JasperCastOverlayComponent(
    i18n: I18N,
    platform: JasperPlatform,
    isCasting: Publisher<Boolean>,
    castDeviceFriendlyName: Publisher<String>,
    playerViewDisplaySize: Publisher<JasperPlayerViewDisplaySize>,
    castRemoteUseCase: JasperCastRemoteUseCase,
) {
    /**
     * hidden is the reversed casting flow, so the overlay shows only while casting is reported and
     * hides otherwise.
     */
    val viewModel: JasperCastOverlayViewModelImpl = JasperCastOverlayViewModelImpl(
        i18n = i18n,
        castDeviceFriendlyName = castDeviceFriendlyName,
        platform = platform,
        playerViewDisplaySize = playerViewDisplaySize,
        castRemoteUseCase = castRemoteUseCase
    ).apply { hidden = isCasting.reverse() }
}
