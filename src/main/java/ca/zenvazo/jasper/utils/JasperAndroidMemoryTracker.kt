/*
 * Reports JVM heap in use, in bytes, as total memory minus free memory.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
class JasperAndroidMemoryTracker : JasperMemoryTracker {
    override val nativeCurrentMemoryUsageInBytes: Long
        get() = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())
}
