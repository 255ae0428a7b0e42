/*
 * Groups the RTE, CAPI and license-server memory caches behind one provider.
 */
package ca.zenvazo.jasper.datasources.memorycache

import ca.zenvazo.jasper.datasources.memorycache.impl.LicenseServerMemoryCache

interface MemoryCacheProvider {
    val rteMemoryCache: RteMemoryCache
    val capiMemoryCache: CapiMemoryCache
    /**
     * Typed as a concrete implementation class, not an interface.
     */
    val licenseServerMemoryCache: LicenseServerMemoryCache
}
