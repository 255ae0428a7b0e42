package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperMemoryTracker {
    val nativeCurrentMemoryUsageInBytes: Long?
    /** The memory in use, in MiB; null when the platform cannot tell. */
    val currentMemoryUsage: Float?
        get() {
        return nativeCurrentMemoryUsageInBytes?.let { it / 1024f / 1024f }
    }

    companion object {
        /**
         * A single shared instance, so every read of none returns the same object.
         */
        private val noopTracker: JasperMemoryTracker = NoopMemoryTracker()

        val none: JasperMemoryTracker
            get() = noopTracker
    }
}
