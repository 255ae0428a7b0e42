/*
 * Puts the Firebase Remote Config singleton behind the SDK's FirebaseRemoteConfig interface.
 * Construction sets a 300-second minimum fetch interval, registers in-app XML defaults and starts
 * a fetch-and-activate. The typed getters then read the currently active values, falling back to
 * those defaults for keys without one.
 */
package ca.zenvazo.news

import com.evtara.media.news.sdk.service.FirebaseRemoteConfig
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class AndroidFirebaseRemoteConfig: FirebaseRemoteConfig {

    private val remoteConfig = Firebase.remoteConfig

    init {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 300
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Not awaited, so the fetched values become visible to the getters only after this task
        // completes.
        remoteConfig.fetchAndActivate()
    }

    override fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    override fun getDouble(key: String): Double {
        return remoteConfig.getDouble(key)
    }

    override fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    override fun getString(key: String): String {
        return remoteConfig.getString(key)
    }
}
