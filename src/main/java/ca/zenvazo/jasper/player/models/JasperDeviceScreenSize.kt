package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Holds the device screen size.
 * @property width The device screen width.
 * @property height The device screen height.
 */
@JasperInternalAPI
data class JasperDeviceScreenSize(val width: Int, val height: Int) {
    @JasperInternalAPI
    companion object {
        /**
         * Zero width and height mark a screen size that was never specified.
         */
        internal val notSpecified = JasperDeviceScreenSize(0, 0)
    }
}
