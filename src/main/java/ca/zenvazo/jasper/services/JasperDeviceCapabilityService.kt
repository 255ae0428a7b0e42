/*
 * Internal contract reporting whether the device supports ultimate streaming.
 */
package ca.zenvazo.jasper.services

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperDeviceCapabilityService {
    val supportsUltimateStreaming: Boolean
}
