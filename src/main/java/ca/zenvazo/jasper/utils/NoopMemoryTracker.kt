/*
 * Reports native memory use as always zero bytes.
 */
package ca.zenvazo.jasper.utils

internal class NoopMemoryTracker : JasperMemoryTracker {
    override val nativeCurrentMemoryUsageInBytes: Long
        get() = 0L
}
