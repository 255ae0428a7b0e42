/*
 * Maps each reported screen size to whether the screen can zoom: only sizes with two nonzero sides
 * whose aspect ratio lies outside 0.02 of 16:9 and of 9:16 qualify.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperDeviceScreenSize
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher
import kotlin.math.abs

internal class JasperDeviceScreenSizeUseCaseImpl(
    override val deviceScreenSize: Publisher<JasperDeviceScreenSize>
) : JasperDeviceScreenSizeUseCase {
    override val deviceScreenCanZoom = deviceScreenSize.map { canScreenZoom(it) }

    private val aspectRatioWide = 16f / 9f
    private val aspectRatioPortrait = 9f / 16f
    private val aspectRatioTolerance = 0.02

    private fun canScreenZoom(deviceScreenSize: JasperDeviceScreenSize): Boolean {
        val screenSize = if (deviceScreenSize.width == 0 || deviceScreenSize.height == 0) {
            null
        } else {
            deviceScreenSize
        }

        val screenAspectRatio =
            screenSize?.width?.toFloat()?.div((screenSize.height?.toFloat() ?: 0f))

        val canBeConsideredInPortraitOrWideMode =
            abs(screenAspectRatio?.minus(aspectRatioWide) ?: 0f) < aspectRatioTolerance ||
                    abs(screenAspectRatio?.minus(aspectRatioPortrait) ?: 0f) < aspectRatioTolerance

        // Example: 1920x1080 gives about 1.778, matching 16:9, so false; 2400x1080 gives about
        // 2.222, so true; a zero side gives a null ratio and false.
        return screenAspectRatio != null && !canBeConsideredInPortraitOrWideMode
    }
}
