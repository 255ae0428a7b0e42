/*
 * Decides whether the SDK may run by matching wildcard patterns from the configuration against the
 * device's injected osVersion, the SDK version, and the app id and version. Any single match
 * disables the SDK; it is enabled only when no rule matches.
 */
package com.welredor.android.config

import com.welredor.android.config.api.model.SdkConfiguration
import javax.inject.Inject
import javax.inject.Named

internal class SdkEnabledProvider @Inject constructor(
    @Named("manufacturer") private val manufacturer: String,
    @Named("buildType") private val osVersion: String,
    @Named("packageName") private val appId: String,
    @Named("appVersionName") private val appVersion: String?,
    @Named("sdkVersion") private val sdkVersion: String
) {

    internal fun isSdkEnabled(config: SdkConfiguration): Boolean {
        // These defaults apply only when the configuration has no entry for the platform key; an
        // empty list from the configuration disables no OS version.
        val defaultAmazonOsVersionList = listOf("3", "4", "4.5.1")
        val defaultAndroidOsVersionList = listOf("4.*", "3.*", "2.*", "1.*")

        // The comparison is exact and case-sensitive.
        val targetOsList = if (manufacturer == "Amazon") {
            config.disableOs[AMAZON_DISABLE_OS_KEY] ?: defaultAmazonOsVersionList
        } else {
            config.disableOs[ANDROID_DISABLE_OS_KEY] ?: defaultAndroidOsVersionList
        }

        val disableOsRegex = targetOsList.map { wildcardToRegex(it) }
        disableOsRegex.forEach {
            // Regex.matches needs the whole string to match: "4.*" becomes 4\..* and matches
            // "4.4.2" but not "14.0" or "4".
            if (it.matches(osVersion)) return false
        }

        val sdkVersionRegex = config.disableSdk.map { wildcardToRegex(it) }
        sdkVersionRegex.forEach {
            if (it.matches(sdkVersion)) return false
        }

        // Keys are app id patterns and values are lists of app version patterns; only entries
        // whose key matches appId are checked.
        val disableAppRegex = config.disableApp.filter {
            wildcardToRegex(it.key).matches(appId)
        }

        if (disableAppRegex.isNotEmpty()) {
            disableAppRegex.forEach { entry ->
                entry.value.forEach { value ->
                    if (wildcardToRegex(value).matches(appVersion ?: "")) {
                        return false
                    }
                }
            }
        }

        return true
    }

    companion object {
        private const val AMAZON_DISABLE_OS_KEY = "amazon"
        private const val ANDROID_DISABLE_OS_KEY = "android"
    }
}
