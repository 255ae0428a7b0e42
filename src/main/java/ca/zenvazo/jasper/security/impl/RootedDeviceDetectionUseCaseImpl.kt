/*
 * Answers the rooted-device check by reading the injected service's isRooted property on every
 * call. Nothing is cached, so each answer follows what the service currently reports.
 */
package ca.zenvazo.jasper.security.impl

import ca.zenvazo.jasper.security.JasperRootedDeviceDetectionService
import ca.zenvazo.jasper.security.RootedDeviceDetectionUseCase

internal class RootedDeviceDetectionUseCaseImpl(
    private val rootDeviceDetectionService: JasperRootedDeviceDetectionService
) : RootedDeviceDetectionUseCase {

    override fun isRooted(): Boolean = rootDeviceDetectionService.isRooted
}
