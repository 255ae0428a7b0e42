/*
 * Turns a stream of screen sizes into a stream that says whether the screen can zoom. Each emitted
 * size goes through an aspect-ratio check against 16:9 and 9:16.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.models.JasperDeviceScreenSize
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher
import kotlin.math.abs

internal class DeviceScreenSizeUseCaseImpl(
    override val deviceScreenSize: Publisher<JasperDeviceScreenSize>
) : DeviceScreenSizeUseCase {
    private val widescreenRatio = 16f / 9
    private val portraitRatio = 9f / 16
    /**
     * Absolute tolerance on width/height. 1920x1080 gives about 1.778, within 0.02 of 16/9, so it
     * is not zoomable. 1024x768 gives 1.333, so it is zoomable.
     */
    private val ratioTolerance = 0.02

    override val deviceScreenCanZoom: Publisher<Boolean> = deviceScreenSize.map {
        isZoomableSize(it)
    }

    // A screen can zoom only when its aspect ratio is neither 16:9 nor 9:16 (within tolerance)
    private fun isZoomableSize(deviceScreenSize: JasperDeviceScreenSize): Boolean {
        // A zero width or height gives null here, which avoids dividing by zero, and the function
        // then returns false.
        val size = deviceScreenSize.takeUnless { it.width == 0 || it.height == 0 }
            ?.let {
                (it.width / it.height.toFloat())
            }
        size?.let {
            return !(abs(it - widescreenRatio) < ratioTolerance || abs(it - portraitRatio) < ratioTolerance)
        }?: return false
    }
}
