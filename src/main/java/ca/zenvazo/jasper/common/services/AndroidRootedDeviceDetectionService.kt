/*
 * Reports root status using the RootBeer library, running its checks again on every read of
 * isRooted rather than caching the result.
 */
package ca.zenvazo.jasper.common.services

import android.content.ContextWrapper

import ca.zenvazo.jasper.security.JasperRootedDeviceDetectionService

import com.scottyab.rootbeer.RootBeer

internal class AndroidRootedDeviceDetectionService(
    private val application: ContextWrapper
) : JasperRootedDeviceDetectionService {
    override val isRooted: Boolean
        get() = RootBeer(application).isRooted
}
