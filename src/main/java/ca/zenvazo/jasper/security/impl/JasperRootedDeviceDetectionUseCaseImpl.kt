/*
 * Answers whether the device is rooted by passing the call straight to the injected detection
 * service, adding no logic or caching.
 */
package ca.zenvazo.jasper.security.impl

import ca.zenvazo.jasper.security.JasperRootedDeviceDetectionService
import ca.zenvazo.jasper.security.JasperRootedDeviceDetectionUseCase

class JasperRootedDeviceDetectionUseCaseImpl(
    private val rootDeviceDetectionService: JasperRootedDeviceDetectionService,
) : JasperRootedDeviceDetectionUseCase {
    override fun isRooted(): Boolean = rootDeviceDetectionService.isRooted()
}
