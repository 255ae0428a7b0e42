package ca.zenvazo.jasper.security

/**
 * Detects rooted devices.
 */
interface RootedDeviceDetectionUseCase {

    /**
     * Informs if the current device is rooted.
     */
    fun isRooted(): Boolean
}
