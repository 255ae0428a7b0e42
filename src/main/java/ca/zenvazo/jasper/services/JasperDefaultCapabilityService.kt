/*
 * Reports ultimate streaming as supported, through a private constant that is always true.
 */
package ca.zenvazo.jasper.services

class JasperDefaultCapabilityService : JasperDeviceCapabilityService {

    private val ultimateStreamingSupported = true

    override val supportsUltimateStreaming: Boolean
        get() = ultimateStreamingSupported
}
