/*
 * Contract for setting device orientation; implementations decide how each request is applied.
 */
package ca.zenvazo.news.domain.provider

interface DeviceOrientationManager {
    fun resetOrientation()
    fun lockTabletOrientation()
    fun setOrientationLandscape()
    fun setOrientationPortrait()
}
