/*
 * Describes each brand by display name, remote-config name and heartbeat config asset path, and
 * derives an analytics channel from the brand. The companion builds a heartbeat config JSON
 * string: it looks up a brand by display name, loads that brand's asset, and lays its values over
 * the default asset. The default asset must hold every top-level platform key the brand asset has,
 * or `getJSONObject` throws `JSONException`.
 */
package ca.zenvazo.lib.brand

import android.content.Context
import ca.zenvazo.lib.shared.util.ApplicationUtil
import org.json.JSONObject

/**
 * `remoteConfigName` falls back to the lowercased display name, so BNN gets "bnn" and CRAVE gets
 * "crave".
 */
enum class Brand constructor(val brandName: String,
                     val remoteConfigName: String = brandName.lowercase(),
                     val hbConfigPath: String = DEFAULT_HB_CONFIG_PATH) {

    BNN(brandName = "BNN", hbConfigPath = "heartbeat/BNN_ADBMobileConfig.json"),
    DISCOVERY_GO(brandName = "Discovery", remoteConfigName = "dgo", hbConfigPath = "heartbeat/DGO_ADBMobileConfig.json"),
    CP24(brandName = "CP24", hbConfigPath = "heartbeat/CP24_ADBMobileConfig.json"),
    CTV_HUB(brandName = "CTV Hub", remoteConfigName = "ctvhub", hbConfigPath = "heartbeat/CTVHUB_ADBMobileConfig.json"),
    CTV_NEWS(brandName = "CTVNews", remoteConfigName = "ctv_news", hbConfigPath = "heartbeat/CTVNews_ADBMobileConfig.json"),

    CRAVE(brandName = "Crave", hbConfigPath = "heartbeat/Crave_ADBMobileConfig.json"),
    /**
     * Shares CRAVE's heartbeat asset, and its explicit "crave" equals CRAVE's lowercased default
     * remote-config name.
     */
    CRAVE_TV(brandName = "CraveTV", remoteConfigName = "crave", hbConfigPath = "heartbeat/Crave_ADBMobileConfig.json"),
    E_BRAND(brandName = "ETVE", remoteConfigName = "e_brand", hbConfigPath = "heartbeat/E_ADBMobileConfig.json"),
    TSN(brandName = "TSN", hbConfigPath = "heartbeat/TSN_ADBMobileConfig.json"),
    RDS(brandName = "RDS", hbConfigPath = "heartbeat/RDS_ADBMobileConfig.json"),

    VIDI_QA(brandName = "VidiQA", hbConfigPath = "heartbeat/VIDIQA_ADBMobileConfig.json")
    ;

    val channel: String
        get() {
            // CRAVE and CRAVE_TV have no branch of their own, so they reach `else` and keep this
            // value.
            var channel = "crave_plus"
            when (this) {
                BNN -> channel = "bnn"
                DISCOVERY_GO -> channel = "dgo"
                CP24 -> channel = "cp24"
                CTV_HUB -> channel = "ctv"
                CTV_NEWS -> channel = "ctv_news"
                RDS -> channel = "rds"
                TSN -> channel = "tsn"
                E_BRAND -> channel = "enetwork"
                VIDI_QA -> channel = ""
                else -> Unit
            }

            return channel
        }

    companion object {
        private const val DEFAULT_HB_CONFIG_PATH = "heartbeat/Default_ADBMobileConfig.json"
        private const val KEY_RSID = "rsids"
        private const val KEY_RSID_PROD = "prod"
        private const val KEY_RSID_DEV = "dev"

        private fun getHbAnalyticsConfigFile(configBrandName: String): String {
            // Matches `brandName` ignoring case, not `remoteConfigName`, so "cravetv" finds
            // CRAVE_TV and an unmatched name gets the default path.
            return values().find { it.brandName.equals(configBrandName, true) }?.hbConfigPath
                ?: DEFAULT_HB_CONFIG_PATH
        }

        /**
         * Merges the brand's heartbeat config over the default one, picking the dev or prod rsid.
         */
        @JvmStatic
        fun getHbAnalyticsConfigJson(context: Context, brandName: String, isAppDebug: Boolean = false): String {
            val brandConfigJsonFile = getHbAnalyticsConfigFile(brandName)
            val brandConfig = ApplicationUtil.getAsset(context, brandConfigJsonFile)
            // Every entry names its own asset, so this early return happens only for unmatched
            // names, and that asset is returned unparsed.
            if (brandConfigJsonFile == DEFAULT_HB_CONFIG_PATH) {
                return brandConfig
            }

            // The default asset is the base; keys found only there survive into the result.
            val mergedJson = JSONObject(ApplicationUtil.getAsset(context, DEFAULT_HB_CONFIG_PATH))
            val brandConfigJson = JSONObject(brandConfig)
            // Each top-level key is read as a platform object in both documents.
            brandConfigJson.keys().forEach { platformKey ->
                val brandConfigPlatform = brandConfigJson.getJSONObject(platformKey)
                val mergedConfigPlatform = mergedJson.getJSONObject(platformKey)

                brandConfigPlatform.keys().forEach { configKey ->
                    if (configKey.equals(KEY_RSID, true)) {
                        val rsids = brandConfigPlatform.getJSONObject(configKey)
                        val rsid = rsids.get(if (isAppDebug) KEY_RSID_DEV else KEY_RSID_PROD)
                        mergedConfigPlatform.put(configKey, rsid)
                    }
                    else {
                        // Any other key replaces the default's value whole, with no deeper merge
                        // of nested objects.
                        mergedConfigPlatform.put(configKey, brandConfigPlatform.get(configKey))
                    }
                }
            }
            return mergedJson.toString()
        }
    }
}
