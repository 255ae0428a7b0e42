/*
 * Builds a flat map of string tags describing a playback session from a video Bundle, the given
 * player version, the device's current network state and the installed app's version. getTags
 * refreshes the mobile connection type on the ConnectionMonitor held by the class, then fills each
 * tag. Where the bundle lacks a key, it falls back to an empty string, "NA" or false.
 */
package ca.zenvazo.lib.vidi.analytics.conviva.metadata

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import ca.zenvazo.lib.shared.util.ConnectionMonitor
import ca.zenvazo.lib.vidi.analytics.conviva.R

class CustomMetadata(private val context: Context) {

  private val connectionMonitor = ConnectionMonitor(context)

  fun getTags(videoBundle: Bundle, exoPlayerVersion: String): HashMap<String, String> {
    // This must run before getConnectionType, because that method reads mobileConnectionType from
    // the same monitor.
    connectionMonitor.updateMobileConnectionType()
    val tags = HashMap<String, String>()
    tags["contentID"] = videoBundle.getString("video_id", "")
    tags["contentType"] = videoBundle.getString("show_type", "")
    tags["show"] = videoBundle.getString("title", "")
    tags["affiliate"] = videoBundle.getString("affiliate_id", "NA")
    tags["streamingProtocol"] = "DASH"
    tags["connectionType"] = getConnectionType()
    tags["playerVersion"] = exoPlayerVersion
    val isSignedIn = videoBundle.getBoolean("application_auth_sign_in", false)
    tags["accessType"] = context.getString(if (isSignedIn) R.string.analytics_authenticated else R.string.analytics_unauthenticated)
    tags["videoSubDomain"] = videoBundle.getString("manifest_host", "")
    tags["brand"] = videoBundle.getString("brand_name", "")
    // Boolean.toString gives "true" or "false", so the check below matches only when is_drm is
    // true; otherwise drmType is absent from the map rather than empty.
    tags["isDRM"] = videoBundle.getBoolean("is_drm", false).toString()
    if (tags["isDRM"] == "true") {
      tags["drmType"] = "Widevine"
    }
    tags["appVersion"] = getAppVersion()
    tags["playerConfig"] = ""
    tags["resourceAccess"] = videoBundle.getString("capi_auth_resources", "")
    tags["defaultLanguage"] = getLanguageValue(videoBundle.getString("playback_language", ""))
    tags["category"] = videoBundle.getString("media_type", "")
    tags["genre"] = videoBundle.getString("genre", "")
    tags["channel"] = videoBundle.getString("channel", "")
    tags["carrier"] = "acme"
    return tags
  }

  /**
   * A null connectionType gives "Offline", and WIFI and ETHERNET get fixed labels. Any other type
   * falls back to the mobile connection's tag, or to "NA" when that is null.
   */
  private fun getConnectionType(): String {
    return connectionMonitor.connectionType?.let { type ->
      when (type) {
        ConnectionMonitor.ConnectionType.WIFI -> {
          "WiFi"
        }
        ConnectionMonitor.ConnectionType.ETHERNET -> {
          "Ethernet"
        }
        else -> {
          connectionMonitor.mobileConnectionType?.tag ?: "NA"
        }
      }
    } ?: "Offline"
  }

  /**
   * Returns this package's installed versionName, or "" when the name is null or the lookup throws
   * NameNotFoundException.
   */
  private fun getAppVersion(): String {
    val packageManager = context.packageManager
    val packageName = context.packageName
    return try {
      packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
      ""
    }
  }

  /**
   * Only "en" and "fr" are mapped; any other code, including the "" default from getTags, yields
   * "".
   */
  private fun getLanguageValue(langCode: String): String {
    return when (langCode) {
      "en" -> "english"
      "fr" -> "french"
      else -> ""
    }
  }

}
