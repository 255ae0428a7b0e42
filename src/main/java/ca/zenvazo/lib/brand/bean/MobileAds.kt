package ca.zenvazo.lib.brand.bean

import java.io.Serializable

/**
 * This contains configuration for mobile ads.
 *
 * @property masterTag The master ad tag configuration.
 */
data class MobileAds(
    val masterTag: AdMasterTag
) : Serializable {

    companion object {
        /**
         * AdMasterTag must also be Serializable, or serializing this object fails.
         */
        private const val serialVersionUID = 734592348345L
    }
}
