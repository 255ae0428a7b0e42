/*
 * Turns analytics contexts and the last authentication token into nested property maps with
 * product, user, page and article info, then sends them as page-view events to the Welredor
 * provider. Account changes are also forwarded to the provider as aliases. The token is written
 * only by onAuthenticationTokenChanged and read each time an event is built, so events logged
 * before any token arrives report anonymous status. Article properties extend page properties,
 * which extend common properties, each layer joined with the map plus operator.
 */
package com.evtara.media.news.analytics.receiver

import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.analytics.provider.WelredorAlias
import com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.urlScheme
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.extensions.filterValuesNotNull
import com.evtara.media.news.model.platformConfig
import com.evtara.media.um.model.Token
import com.evtara.media.utils.analytics.BmAnalyticsContext
import org.koin.core.annotation.Single
import org.koin.core.component.KoinComponent

@Single
class WelredorAnalyticsReceiver(
    private val brand: NewsBrand,
    private val environment: EnvironmentId,
    private val analyticsContextFormatter: AnalyticsContextFormatter,
    private val welredorProvider: WelredorAnalyticsProvider
) : AnalyticsReceiver, KoinComponent {

    /**
     * Mutable shared state: stays null until the first token change, and null is treated the same
     * as a logged-out token.
     */
    private var token: Token? = null

    /**
     * Null values are dropped from product_info. user_info is rebuilt on every call, so it
     * reflects the token at the moment the event is built.
     */
    private fun buildCommonProperties(): Map<String, Map<String, String>> =
        mapOf(
            PRODUCT_INFO_KEY to mapOf(
                PLATFORM_KEY to platformConfig.platform.platformName,
                PRODUCT_NAME_KEY to brand.urlScheme,
                ENVIRONMENT_KEY to environment.value
            ).filterValuesNotNull(),
            USER_INFO_KEY to buildUserProperties()
        )

    fun buildArticleProperties(analyticsContext: BmAnalyticsContext): Map<String, Map<String, String>> {
        // The page map comes first and article_info is added to it. Since the keys differ, the
        // result has four top-level keys: product_info, user_info, page_info and article_info.
        return buildPageProperties(analyticsContext) +
                mapOf(
                    ARTICLE_INFO_KEY to mapOf(
                        ARTICLE_AUTHOR_KEY to analyticsContextFormatter.getArticleAuthor(analyticsContext),
                        ARTICLE_ID_KEY to analyticsContextFormatter.getArticleId(analyticsContext),
                        ARTICLE_TITLE_KEY to analyticsContextFormatter.getArticleTitle(analyticsContext)
                    ).filterValuesNotNull()
                )
    }

    fun buildPageProperties(analyticsContext: BmAnalyticsContext): Map<String, Map<String, String>> {
        // Only the first four sections are used. Missing ones come back as null from getOrNull and
        // are filtered out. For example, ["news","world"] gives siteSection=news and
        // subsection1=world, with no subsection2 or subsection3.
        val screenSections = analyticsContextFormatter.getScreenSectionsFromRoot(analyticsContext)

        return buildCommonProperties() +
                mapOf(
                    PAGE_INFO_KEY to mapOf(
                        SITE_SECTION_KEY to screenSections.getOrNull(0),
                        SUBSECTION_1_KEY to screenSections.getOrNull(1),
                        SUBSECTION_2_KEY to screenSections.getOrNull(2),
                        SUBSECTION_3_KEY to screenSections.getOrNull(3),
                        NAME_KEY to analyticsContextFormatter.getDeeplink(analyticsContext)
                    ).filterValuesNotNull()
                )
    }

    fun buildUserProperties(): Map<String, String> {
        // The mutable property is copied to a local so the is-check can smart-cast it to
        // Token.Value.
        val token = token
        return if (token is Token.Value) {
            mapOf(
                AUTH_STATUS_KEY to LOGGED_IN_KEY,
                AUTH_BDU_KEY to (token.accessTokenInfo?.bduProviderName ?: ""),
                USER_ID_KEY to token.accessTokenInfo?.accountId
            ).filterValuesNotNull()
        } else {
            // Any token that is not Token.Value, including null, yields only the anonymous status.
            mapOf(AUTH_STATUS_KEY to ANONYMOUS_KEY)
        }
    }

    companion object {

        const val ANONYMOUS_KEY = "anonymous"
        const val ARTICLE_AUTHOR_KEY = "author"
        const val ARTICLE_ID_KEY = "id"
        const val ARTICLE_INFO_KEY = "article_info"
        const val ARTICLE_TITLE_KEY = "title"
        const val AUTH_BDU_KEY = "authBDU"
        const val AUTH_CHANGE_TAG = "bell_id"
        const val AUTH_STATUS_KEY = "authStatus"
        const val ENVIRONMENT_KEY = "environment"
        const val LOGGED_IN_KEY = "logged in"
        const val NAME_KEY = "name"
        const val PAGE_INFO_KEY = "page_info"
        const val PAGE_VIEWED_KEY = "Pageview"
        const val PLATFORM_KEY = "platform"
        const val PRODUCT_INFO_KEY = "product_info"
        const val PRODUCT_NAME_KEY = "productName"
        const val SITE_SECTION_KEY = "siteSection"
        const val SUBSECTION_1_KEY = "subsection1"
        const val SUBSECTION_2_KEY = "subsection2"
        const val SUBSECTION_3_KEY = "subsection3"
        const val USER_ID_KEY = "userId"
        const val USER_INFO_KEY = "user_info"
    }

    override fun onAuthenticationTokenChanged(token: Token) {
        // The token is stored even when it is not a Value, so later events switch to anonymous. An
        // alias is sent only for a Value token that has accessTokenInfo, so logging out sends
        // nothing to the provider.
        this.token = token
        (token as? Token.Value)?.accessTokenInfo?.let { accessTokenInfo ->
            welredorProvider.onAuthenticationChanged(
                listOf(
                    WelredorAlias(
                        tag = AUTH_CHANGE_TAG,
                        identity = accessTokenInfo.accountId
                    )
                )
            )
        }
    }

    override fun onContentShown(analyticsContext: AcAnalyticsContext) {
        // Uses the same Pageview event name as onPageView but adds article_info to the properties.
        welredorProvider.logEvent(
            eventName = PAGE_VIEWED_KEY,
            properties = buildArticleProperties(analyticsContext)
        )
    }

    override fun onPageView(analyticsContext: BmAnalyticsContext) {
        welredorProvider.logEvent(
            eventName = PAGE_VIEWED_KEY,
            properties = buildPageProperties(analyticsContext)
        )
    }
}
