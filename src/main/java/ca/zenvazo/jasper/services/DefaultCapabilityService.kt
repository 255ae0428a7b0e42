/*
 * Capability service whose getter always reports ultimate streaming as supported.
 */
package ca.zenvazo.jasper.services

class DefaultCapabilityService: JasperDeviceCapabilityService {
    override val supportsUltimateStreaming: Boolean
        get() = true
}
