/*
 * Turns on web view darkening only when the app's configuration is in night mode. It uses the
 * newer algorithmic darkening setting when the installed WebView supports it and the older
 * force-dark setting otherwise. The WebView package version is read only so it can appear in log
 * messages.
 */
package ca.zenvazo.news.util

import android.content.res.Configuration
import android.util.Log
import android.webkit.WebView

import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

import kotlin.jvm.JvmStatic

object DarkModeUtils {
    /**
     * Force apply a webview's dark mode when the current configuration is in night mode.
     */
    @JvmStatic
    fun forceDarkMode(webView: WebView) {
        // Only the night bits of uiMode are compared, so other mode bits don't affect the check.
        val appIsUsingNightMode = (webView.context.resources
                .configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        if (!appIsUsingNightMode) {
            return
        }

        val webViewPackageInfo = WebViewCompat.getCurrentWebViewPackage(webView.context)
        // The version is null when no WebView package is found, and it is then logged as "null".
        val webViewVersion = webViewPackageInfo?.versionName

        // The first supported feature wins, so force dark is used only when algorithmic darkening
        // is unavailable.
        when {
            WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING) -> {
                WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.settings, true)

                Log.i("DarkModeUtils", "Using ALGORITHMIC_DARKENING. WebView version = $webViewVersion")
            }

            WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) -> {
                WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_ON)

                Log.i("DarkModeUtils", "Using FORCE_DARK_ON. WebView version = $webViewVersion")
            }

            else -> {
                // No setting is changed in this case; only a warning is logged.
                Log.w("DarkModeUtils", "Both ALGORITHMIC_DARKENING and FORCE_DARK_ON are not supported on this device. WebView version = $webViewVersion")
            }
        }
    }
}
