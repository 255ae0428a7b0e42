/*
 * Rewrites article URLs for web views. One function adds query parameters with the user's stored
 * appearance choice and the platform, and the other makes sure the URL ends in ".app". The
 * appearance text comes from string resources, picked by the setting read through the
 * application's service locator.
 */
package ca.zenvazo.news.util

import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.R

import com.evtara.media.news.sdk.model.AppearanceSetting

import io.ktor.http.URLBuilder
import io.ktor.util.appendIfNameAbsent

import kotlin.jvm.JvmStatic

object ArticleWebviewUrlUtils {
    @JvmStatic
    fun appendExtraParameters(url: String): String {
        val context = NewsApp.instance.applicationContext
        val appearanceSetting = NewsApp.instance.serviceLocator.storageUseCase.getAppearanceValue()

        val themeString = when (appearanceSetting) {
            AppearanceSetting.SYSTEM -> context.getString(R.string.webview_user_appearance_system_default)
            AppearanceSetting.DARK -> context.getString(R.string.webview_user_appearance_dark)
            AppearanceSetting.LIGHT -> context.getString(R.string.webview_user_appearance_light)
        }

        return URLBuilder(url).apply {
            // appendIfNameAbsent keeps any value the URL already carries, so a URL that already
            // has userAppearance keeps its own value.
            parameters.appendIfNameAbsent("userAppearance", themeString)
            parameters.appendIfNameAbsent("platform", "android")
        }.buildString()
    }

    @JvmStatic
    fun appendAppSuffix(url: String): String {
        // Example: "x" becomes "x.app", and "x.app" is returned unchanged.
        return if (url.endsWith(".app")) url else "$url.app"
    }
}
