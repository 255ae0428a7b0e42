/*
 * Exposes streams of the device screen size and whether the screen can zoom.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperDeviceScreenSize

import org.reactivestreams.Publisher

@JasperInternalAPI
interface DeviceScreenSizeUseCase {
    public val deviceScreenSize: Publisher<JasperDeviceScreenSize>
    public val deviceScreenCanZoom: Publisher<Boolean>
}
