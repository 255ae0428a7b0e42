package ca.zenvazo.jasper.security

import ca.zenvazo.jasper.JasperInternalAPI

/**
 *  Provides a service to detect if the device is rooted.
 *
 **/
@JasperInternalAPI
interface JasperRootedDeviceDetectionService {

    val isRooted: Boolean

    /**
     * none is internal, so code outside this module must supply its own implementation.
     */
    @JasperInternalAPI
    companion object {
        /**
         *  Default instance.
         **/
        internal val none: JasperRootedDeviceDetectionService = NoJasperRootedDeviceDetectionService()
    }
}
