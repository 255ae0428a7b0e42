package ca.zenvazo.jasper.security

/**
 * A no-op implementation of [JasperRootedDeviceDetectionService]: without a host service no device
 * is reported as rooted.
 */
internal class NoJasperRootedDeviceDetectionService : JasperRootedDeviceDetectionService {
    override val isRooted: Boolean = false
}
