/*
 * Fetches brand configuration from the network first and falls back to a local copy when that
 * fails. On success, NetworkCallback saves the result through the offline handler and then passes
 * it on. On error, it asks the offline handler for a saved config, and OfflineCallback forwards
 * that result or error unchanged.
 */
package ca.zenvazo.lib.brand.logic

import ca.zenvazo.lib.brand.Brand
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.network.BrandConfigNetwork
import ca.zenvazo.lib.brand.offline.BrandConfigOffline

class BrandConfigController(
        private val networkHandler: BrandConfigNetwork,
        private val offlineHandler: BrandConfigOffline
) {
    /**
     * This is read later by NetworkCallback.onError, so the offline lookup uses whichever name was
     * set by the most recent getConfigForBrand call when the error arrives.
     */
    var brandName = Brand.CTV_HUB.brandName

    /* Interface */

    fun getConfigForBrand(brandName: String,
                          callback: Callback
    ) {
        this.brandName = brandName
        networkHandler.getConfigForBrand(NetworkCallback(callback))
    }

    /* Inner Classes */

    inner class NetworkCallback(private val parentCallback: Callback): Callback {
        override fun onResult(brandConfig: BrandConfigData) {
            // The config is saved before the caller is notified, so the copy is already stored
            // when onResult runs.
            offlineHandler.setConfigForBrand(brandConfig)
            parentCallback.onResult(brandConfig)
        }

        override fun onError() = offlineHandler.getConfigForBrand(brandName, OfflineCallback(parentCallback))
    }

    inner class OfflineCallback(private val parentCallback: Callback): Callback {
        override fun onResult(brandConfig: BrandConfigData) = parentCallback.onResult(brandConfig)
        override fun onError() = parentCallback.onError()
    }

    interface Callback {
        fun onResult(brandConfig: BrandConfigData)
        fun onError()
    }
}
