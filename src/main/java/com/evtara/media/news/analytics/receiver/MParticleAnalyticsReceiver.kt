/*
 * Turns the app's analytics callbacks (page views, shares, link clicks, favorites, searches,
 * widget and shelf interactions, sign-in and sign-out) into named events with attribute maps, and
 * hands them to the injected MParticleAnalyticsProvider. Each public callback narrows or maps its
 * arguments and then calls one private log helper. That helper builds its attributes as
 * commonAttributes() plus an event-specific map and calls logEvent. Page views go through
 * pageViewAttributes and logScreenEvent instead. Screen details such as titles, sections and
 * deeplinks come from AnalyticsContextFormatter, and identity is kept in step through
 * identityLogin on token changes and identitySignOut after the sign-out event.
 */
package com.evtara.media.news.analytics.receiver

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.news.analytics.provider.MParticleEventType
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.extensions.filterValuesNotNull
import com.evtara.media.news.extensions.mapOfNotNull
import com.evtara.media.news.model.SearchFilter
import com.evtara.media.news.model.platformConfig
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.usecase.SmartIdUseCase
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.player.model.VideoId
import com.evtara.media.um.model.AccessToken
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.subscriptions
import org.koin.core.annotation.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Single
class MParticleAnalyticsReceiver(
    private val brand: NewsBrand,
    private val mParticle: MParticleAnalyticsProvider,
    private val analyticsContextFormatter: AnalyticsContextFormatter,
) : AnalyticsReceiver, KoinComponent {
    /**
     * inject is lazy, so SmartIdUseCase is resolved from Koin on the first commonAttributes call,
     * not when the receiver is constructed as its constructor parameters are.
     */
    private val smartIdUseCase by inject<SmartIdUseCase>()

    /**
     * Rebuilt on every call rather than stored, so a smart id that becomes cached later still
     * appears in later events. Every logEvent call and every screen view in this class includes
     * these entries, but identityLogin does not. Callers put this map on the left of +, so a
     * right-hand entry with the same key would replace it.
     */
    private fun commonAttributes() =
        mapOf(
            KEY_PLATFORM_ID to platformConfig.platform.platformName,
            KEY_SMART_ID to smartIdUseCase.cachedSmartId,
        ).filterValuesNotNull()

    /**
     * Attributes for the user_signed_in event. Subscriptions are flattened with joinToString's
     * default ", " separator, so subscriptions a and b are sent as "a, b".
     */
    private fun accessTokenAttributes(token: AccessToken) =
        mapOf(
            KEY_CUSTOMER_TYPE to token.customerType(),
            KEY_BDU_PROVIDER to token.bduProviderName.orEmpty(),
            KEY_SUBSCRIPTION_TYPE to token.subscriptions.joinToString(),
        )

    /**
     * Attributes for the screen_viewed event, all read from the formatter for the given context.
     * The declared Map<String, String> return type means the filtered result holds no null values.
     */
    private fun pageViewAttributes(analyticsContext: BmAnalyticsContext): Map<String, String> =
        with(analyticsContextFormatter) {
            // Only the first three sections are reported. For example, sections [news, world] fill
            // levels 1 and 2, and getOrNull gives null for level 3 instead of throwing. A fourth
            // or later section is never sent.
            val sections = getScreenSections(analyticsContext)
            // No key from commonAttributes appears in the screen map, so + simply joins the two
            // maps.
            commonAttributes() +
                mapOf(
                    KEY_SCREEN_TYPE to getScreenType(analyticsContext),
                    KEY_SECTION_LEVEL_1 to sections.getOrNull(0),
                    KEY_SECTION_LEVEL_2 to sections.getOrNull(1),
                    KEY_SECTION_LEVEL_3 to sections.getOrNull(2),
                    KEY_REFERRING_SCREEN to getReferringScreen(analyticsContext),
                    KEY_TITLE to getScreenTitle(analyticsContext),
                    KEY_ARTICLE_TITLE to getArticleTitle(analyticsContext),
                    KEY_ARTICLE_PUBLISHING_DATE to getPublishingDate(analyticsContext),
                    KEY_ARTICLE_SOURCE to getArticleSource(analyticsContext),
                    KEY_ARTICLE_AUTHOR to getArticleAuthor(analyticsContext),
                    KEY_ARTICLE_ID to getArticleId(analyticsContext),
                    KEY_PAPI_ID to getPapiCollectionId(analyticsContext),
                ).filterValuesNotNull()
        }

    /**
     * Used only for identityLogin. Unlike accessTokenAttributes, subscription_type holds the
     * token's subscriptions value as it is rather than a joined string, so this map's values are
     * not all strings.
     */
    private fun identityAttributes(token: AccessToken) =
        mapOf(
            KEY_CUSTOMER_TYPE to token.customerType(),
            KEY_BDU_PROVIDER to token.bduProviderName.orEmpty(),
            KEY_SUBSCRIPTION_TYPE to token.subscriptions,
        )

    /**
     * Two-way split: a token for which isBduUser() returns true is "bdu", and every other token is
     * "dtc".
     */
    private fun AccessToken.customerType(): String =
        if (isBduUser()) VALUE_CUSTOMER_TYPE_BDU_USER else VALUE_CUSTOMER_TYPE_DTC_USER

    override fun onArticleLink(analyticsContext: AcAnalyticsContext, url: String, type: AcAnalyticsReceiver.AcLinkType) {
        // The when is used as a value, so it must cover every AcLinkType. Adding a constant there
        // will not compile until it is mapped here.
        val linkType =
            when (type) {
                AcAnalyticsReceiver.AcLinkType.INTERNAL -> LinkType.INTERNAL
                AcAnalyticsReceiver.AcLinkType.EXTERNAL -> LinkType.EXTERNAL
            }
        // The URL serves as both the link title and the destination, and in-article links always
        // report the "body" page section.
        logLinkClick(
            analyticsContext = analyticsContext,
            title = url,
            pageSection = VALUE_BODY,
            linkType = linkType,
            linkUrl = url,
        )
    }

    override fun onArticleShared(analyticsContext: AcAnalyticsContext, sharePlatform: String) {
        // Only an ArticleContext is reported; any other context returns without logging anything.
        if (analyticsContext !is AcAnalyticsContext.ArticleContext) return
        // A null article title is turned into an empty string by orEmpty before it is sent as
        // shared_from.
        logContentShared(
            sharePlatform = sharePlatform,
            type = VALUE_TYPE_ARTICLE,
            contentId = analyticsContext.id,
            sharedFrom = analyticsContext.title.orEmpty(),
        )
    }

    override fun onArticleShelfContentViewed(
        analyticsContext: AcAnalyticsContext,
        contentId: String,
        contentName: String,
        shelfName: String,
        shelfId: String,
        positionVertical: Int,
        positionHorizontal: Int,
        papiCollectionId: String?,
    ) {
        // Shelf type and category are fixed to ROTATOR and ARTICLE, so article shelf views always
        // pass the rotator-only check in logShelfContentViewed.
        logShelfContentViewed(
            analyticsContext = analyticsContext,
            contentId = contentId,
            contentName = contentName,
            shelfName = shelfName,
            shelfId = shelfId,
            shelfType = AnalyticsReceiver.ShelfType.ROTATOR,
            shelfContentCategory = AnalyticsReceiver.ShelfContentCategory.ARTICLE,
            positionVertical = positionVertical,
            positionHorizontal = positionHorizontal,
            papiCollectionId = papiCollectionId,
        )
    }

    /**
     * Article screens go through the same screen_viewed path, which means an AcAnalyticsContext is
     * accepted wherever a BmAnalyticsContext is expected.
     */
    override fun onArticleShown(analyticsContext: AcAnalyticsContext) = onPageView(analyticsContext)

    /**
     * Only a Token.Value with non-null accessTokenInfo logs the user in; any other token does
     * nothing here, and sign-out is handled by onUserSignOut. A null username becomes an empty
     * user id, and no common attributes are attached.
     */
    override fun onAuthenticationTokenChanged(token: Token) {
        (token as? Token.Value)?.accessTokenInfo?.let { accessTokenInfo ->
            mParticle.identityLogin(
                userId = accessTokenInfo.username.orEmpty(),
                accountId = accessTokenInfo.accountId,
                attributes = identityAttributes(accessTokenInfo),
            )
        }
    }

    /**
     * The passed parent page section, in lower case, is used as the link's page section.
     */
    override fun onExternalLinkClicked(analyticsContext: BmAnalyticsContext, uri: String, parentPageSection: AnalyticsReceiver.ParentPageSection) {
        // link_page_url comes from the formatter's deeplink for the current context, while the uri
        // fills both link_title and destination_page_url.
        logLinkClick(
            analyticsContext = analyticsContext,
            title = uri,
            pageSection = parentPageSection.name.lowercase(),
            linkType = LinkType.EXTERNAL,
            linkUrl = uri,
        )
    }

    /**
     * Only the changed city is reported, under the WEATHER_CITY list: list_type "weather" and
     * list_name "cities". The favorites argument is not included in the event.
     */
    override fun onFavoriteCityAdded(cityId: String, name: String, favorites: List<String>) {
        logListContentAdded(contentId = cityId, contentName = name, favoriteList = FavoriteList.WEATHER_CITY)
    }

    /**
     * Mirrors onFavoriteCityAdded with the same list; only the event name, list_content_removed,
     * differs.
     */
    override fun onFavoriteCityRemoved(cityId: String, name: String, favorites: List<String>) {
        logListContentRemoved(contentId = cityId, contentName = name, favoriteList = FavoriteList.WEATHER_CITY)
    }

    /**
     * A section id becomes content_id under list_type "section" and list_name "my sections".
     */
    override fun onFavoriteSectionAdded(id: String, name: String, favorites: List<String>) {
        logListContentAdded(contentId = id, contentName = name, favoriteList = FavoriteList.SECTION)
    }

    override fun onFavoriteSectionRemoved(id: String, name: String, favorites: List<String>) {
        logListContentRemoved(contentId = id, contentName = name, favoriteList = FavoriteList.SECTION)
    }

    /**
     * The stock symbol itself is sent as content_id, under list_type "stock" and list_name "my
     * stock list".
     */
    override fun onFavoriteStockAdded(symbol: String, name: String, favorites: List<String>) {
        logListContentAdded(contentId = symbol, contentName = name, favoriteList = FavoriteList.STOCK)
    }

    override fun onFavoriteStockRemoved(symbol: String, name: String, favorites: List<String>) {
        logListContentRemoved(contentId = symbol, contentName = name, favoriteList = FavoriteList.STOCK)
    }

    override fun onFeedContentClicked(
        analyticsContext: BmAnalyticsContext,
        contentId: String,
        contentName: String,
        shelfName: String,
        shelfId: String,
        shelfType: AnalyticsReceiver.ShelfType,
        shelfContentCategory: AnalyticsReceiver.ShelfContentCategory,
        positionVertical: Int,
        positionHorizontal: Int,
        papiCollectionId: String?,
    ) {
        // Clicks are logged under the same shelf_content_viewed event as views. The caller's
        // shelfType is forwarded unchanged, so clicks on shelves other than ROTATOR produce no
        // event.
        logShelfContentViewed(
            analyticsContext = analyticsContext,
            contentId = contentId,
            contentName = contentName,
            shelfName = shelfName,
            shelfId = shelfId,
            shelfType = shelfType,
            shelfContentCategory = shelfContentCategory,
            positionVertical = positionVertical,
            positionHorizontal = positionHorizontal,
            papiCollectionId = papiCollectionId,
        )
    }

    override fun onFeedStockIndexClicked(analyticsContext: BmAnalyticsContext, symbol: String) {
        // This shares type "indices_list" and section "top" with onMarketIndexChanged, and the
        // title, name and description tell the two widgets apart. The tapped symbol is the only
        // value that varies, and it is sent as action_context.
        logWidgetInteraction(
            analyticsContext = analyticsContext,
            screenSection = "top",
            title = "Stock Indexes",
            type = "indices_list",
            name = "Stock Indexes",
            description = "Stock Indexes horizontal widget",
            action = "stock clicked",
            actionContext = symbol,
        )
    }

    override fun onMarketIndexChanged(analyticsContext: BmAnalyticsContext, symbol: String) {
        logWidgetInteraction(
            analyticsContext = analyticsContext,
            screenSection = "top",
            title = "Market Indexes",
            type = "indices_list",
            name = "Market Indexes",
            description = "Market Indexes tabs to change graph and data",
            action = "market index changed",
            actionContext = symbol,
        )
    }

    /**
     * Every page view ends here, whichever callback starts it, and is sent as a screen event named
     * screen_viewed.
     */
    override fun onPageView(analyticsContext: BmAnalyticsContext) {
        mParticle.logScreenEvent(VALUE_SCREEN_NAME, pageViewAttributes(analyticsContext))
    }

    override fun onStockGraphPeriodChanged(
        analyticsContext: BmAnalyticsContext,
        symbol: String,
        period: MarketChartTimePeriod,
    ) {
        // The stock symbol is sent as the screen section rather than a fixed position, and the
        // period's apiParam, not its enum name, is the action context.
        logWidgetInteraction(
            analyticsContext = analyticsContext,
            screenSection = symbol,
            title = "Stock Graph",
            type = "stock_graph",
            name = "Stock Graph",
            description = "Stock Graph widget",
            action = "period changed",
            actionContext = period.apiParam,
        )
    }

    override fun onStockSearchResultClicked(analyticsContext: BmAnalyticsContext, query: String, symbol: String, name: String, searchFilter: SearchFilter?) {
        // The symbol goes into the stock attribute and content_name stays null, the reverse of the
        // weather-city case. The name argument is not sent.
        logSearchResultSelected(
            termSearched = query,
            searchType = SearchType.STOCK,
            contentName = null,
            stock = symbol,
        )
    }

    override fun onStockSearched(analyticsContext: BmAnalyticsContext, query: String, resultCount: Int) {
        // resultsFound comes from the count: 0 gives false, 3 gives true, and a negative count
        // would also give false.
        logSearchPerformed(
            termSearched = query,
            numberOfResultsReturned = resultCount,
            resultsFound = resultCount > 0,
            searchType = SearchType.STOCK,
        )
    }

    /**
     * Uses the same Token.Value guard as onAuthenticationTokenChanged; a sign-in without access
     * token info logs nothing.
     */
    override fun onUserSignIn(token: Token) {
        (token as? Token.Value)?.accessTokenInfo?.let { accessTokenInfo ->
            mParticle.logEvent(
                eventName = KEY_USER_SIGNED_IN,
                eventType = MParticleEventType.OTHER,
                attributes = commonAttributes() + accessTokenAttributes(accessTokenInfo),
            )
        }
    }

    override fun onUserSignOut() {
        // The sign-out event reaches the provider before identitySignOut runs; swapping the two
        // calls would send it after the identity has been signed out.
        mParticle.logEvent(
            eventName = KEY_USER_SIGNED_OUT,
            eventType = MParticleEventType.OTHER,
            attributes = commonAttributes(),
        )
        mParticle.identitySignOut()
    }

    override fun onVideoShared(analyticsContext: BmAnalyticsContext, sharePlatform: String) {
        // Only a RouteContext whose route is a VideoPage with navigation data is reported; other
        // contexts return silently. An Axis video sends its axisContentId as a string, and an
        // ArcxpVideoCenter video sends its videoCenterId. Because that when is a value, a new
        // VideoId subtype needs its own branch. A null video title becomes an empty shared_from.
        if (analyticsContext !is AnalyticsContext.RouteContext) return
        (analyticsContext.route as? NewsNavigationRoute.VideoPage)?.navigationData?.let { navigationData ->
            logContentShared(
                sharePlatform = sharePlatform,
                type = VALUE_TYPE_VIDEO,
                contentId = when (val id = navigationData.videoId) { is VideoId.Axis -> id.axisContentId.toString(); is VideoId.ArcxpVideoCenter -> id.videoCenterId },
                sharedFrom = navigationData.videoData?.title.orEmpty(),
            )
        }
    }

    override fun onWeatherCitySearchResultClicked(analyticsContext: BmAnalyticsContext, query: String, name: String, searchFilter: SearchFilter?) {
        // The city name goes into content_name and stock stays null, so exactly one of the two
        // reaches the event.
        logSearchResultSelected(
            termSearched = query,
            searchType = SearchType.WEATHER_CITY,
            contentName = name,
            stock = null,
        )
    }

    override fun onWeatherCitySearched(analyticsContext: BmAnalyticsContext, query: String, resultCount: Int) {
        logSearchPerformed(
            termSearched = query,
            numberOfResultsReturned = resultCount,
            resultsFound = resultCount > 0,
            searchType = SearchType.WEATHER_CITY,
        )
    }

    /**
     * Wraps the plain arguments in a UMCommonPageContext, so pages that have no BmAnalyticsContext
     * still go through onPageView and get the same screen attributes.
     */
    override fun trackPageView(pageSection: String, pageTitleParts: List<String>, referringPage: String?) {
        val analyticsContext =
            AnalyticsContext.UMCommonPageContext(
                pageSection = pageSection,
                pageTitleParts = pageTitleParts,
                referringPage = referringPage,
            )
        onPageView(analyticsContext)
    }

    /**
     * Used for both article and video shares. Membership in SHARE_PLATFORMS is an exact,
     * case-sensitive match: "facebook" is kept as the channel, while "Facebook" or "sms" becomes
     * "other".
     */
    private fun logContentShared(sharePlatform: String, type: String, contentId: String, sharedFrom: String) {
        // Platforms outside the known set are reported as "other"
        val channel =
            if (sharePlatform in SHARE_PLATFORMS) sharePlatform else "other"

        mParticle.logEvent(
            eventName = KEY_CONTENT_SHARED,
            eventType = MParticleEventType.OTHER,
            attributes =
                commonAttributes() +
                    mapOfNotNull(
                        KEY_TYPE to type,
                        KEY_CONTENT_ID to contentId,
                        KEY_MEDIA_ID to "",
                        KEY_CHANNEL to channel,
                        KEY_SHARED_FROM to sharedFrom,
                    ).filterValuesNotNull(),
        )
    }

    /**
     * link_page_url is the deeplink of the screen that holds the link, taken from the formatter,
     * while destination_page_url is where the link points. title, pageSection and linkUrl may be
     * null.
     */
    private fun logLinkClick(
        analyticsContext: BmAnalyticsContext,
        title: String?,
        pageSection: String?,
        linkType: LinkType,
        linkUrl: String?,
    ) {
        mParticle.logEvent(
            eventName = KEY_LINK_CLICK,
            eventType = MParticleEventType.OTHER,
            attributes =
                commonAttributes() +
                    mapOfNotNull(
                        KEY_LINK_TITLE to title,
                        KEY_LINK_TYPE to linkType.value,
                        KEY_LINK_PAGE_SECTION to pageSection,
                        KEY_LINK_PAGE_URL to analyticsContextFormatter.getDeeplink(analyticsContext),
                        KEY_DESTINATION_PAGE_URL to linkUrl,
                    ).filterValuesNotNull(),
        )
    }

    /**
     * Event type is USER_PREFERENCE, not OTHER. For example, adding a stock favorite sends
     * list_content_added with list_type "stock" and list_name "my stock list".
     */
    private fun logListContentAdded(contentId: String, contentName: String, favoriteList: FavoriteList) {
        mParticle.logEvent(
            eventName = KEY_LIST_CONTENT_ADDED,
            eventType = MParticleEventType.USER_PREFERENCE,
            attributes =
                commonAttributes() +
                    mapOfNotNull(
                        KEY_PROFILE_ID to "",
                        KEY_CONTENT_ID to contentId,
                        KEY_CONTENT_NAME to contentName,
                        KEY_LIST_TYPE to favoriteList.key,
                        KEY_LIST_NAME to favoriteList.label,
                    ).filterValuesNotNull(),
        )
    }

    /**
     * Same attribute set as logListContentAdded, differing only in the event name, so a change to
     * one set usually belongs in both.
     */
    private fun logListContentRemoved(contentId: String, contentName: String, favoriteList: FavoriteList) {
        mParticle.logEvent(
            eventName = KEY_LIST_CONTENT_REMOVED,
            eventType = MParticleEventType.USER_PREFERENCE,
            attributes =
                commonAttributes() +
                    mapOfNotNull(
                        KEY_PROFILE_ID to "",
                        KEY_CONTENT_ID to contentId,
                        KEY_CONTENT_NAME to contentName,
                        KEY_LIST_TYPE to favoriteList.key,
                        KEY_LIST_NAME to favoriteList.label,
                    ).filterValuesNotNull(),
        )
    }

    /**
     * Not every value here is a string: the result count stays an Int and results_found a Boolean.
     * The event type is SEARCH.
     */
    private fun logSearchPerformed(termSearched: String, numberOfResultsReturned: Int, resultsFound: Boolean, searchType: SearchType) {
        mParticle.logEvent(
            eventName = KEY_SEARCH_PERFORMED,
            eventType = MParticleEventType.SEARCH,
            attributes =
                commonAttributes() +
                    mapOfNotNull(
                        KEY_TERM_SEARCHED to termSearched,
                        KEY_NUMBER_OF_RESULTS_RETURNED to numberOfResultsReturned,
                        KEY_RESULTS_FOUND to resultsFound,
                        KEY_SEARCH_CONTENT_GROUP to searchType.value,
                    ).filterValuesNotNull(),
        )
    }

    /**
     * Each caller here passes exactly one of stock and contentName, and is_locked_by_plan is
     * always false.
     */
    private fun logSearchResultSelected(termSearched: String, searchType: SearchType, contentName: String?, stock: String?) {
        mParticle.logEvent(
            eventName = KEY_SEARCH_RESULT_SELECTED,
            eventType = MParticleEventType.SEARCH,
            attributes =
                commonAttributes() +
                    mapOfNotNull(
                        KEY_STOCK to stock,
                        KEY_CONTENT_NAME to contentName,
                        KEY_MEDIA_ID to "",
                        KEY_IS_LOCKED_BY_PLAN to false,
                        KEY_TERM_SEARCHED to termSearched,
                        KEY_SEARCH_CONTENT_GROUP to searchType.value,
                    ).filterValuesNotNull(),
        )
    }

    /**
     * The parent page name and type come from the formatter for the given context, so the same
     * shelf can report a different parent on each screen.
     */
    private fun logShelfContentViewed(
        analyticsContext: BmAnalyticsContext,
        contentId: String,
        contentName: String,
        shelfName: String,
        shelfId: String,
        shelfType: AnalyticsReceiver.ShelfType,
        shelfContentCategory: AnalyticsReceiver.ShelfContentCategory,
        positionVertical: Int,
        positionHorizontal: Int,
        papiCollectionId: String?,
    ) {
        // Only rotator shelves are reported
        if (shelfType != AnalyticsReceiver.ShelfType.ROTATOR) return
        // Positions are sent as strings, so vertical 2 becomes "2". interaction_type is always
        // PAGE_SCREEN's value, even when the call comes from onFeedContentClicked.
        mParticle.logEvent(
            eventName = VALUE_SHELF_CONTENT_VIEWED,
            eventType = MParticleEventType.OTHER,
            attributes =
                commonAttributes() +
                    mapOfNotNull(
                        KEY_MEDIA_ID to "",
                        KEY_NAME_OF_PARENT_PAGE to analyticsContextFormatter.getScreenTitle(analyticsContext),
                        KEY_TYPE_OF_PARENT_PAGE to analyticsContextFormatter.getScreenType(analyticsContext),
                        KEY_NAME to shelfName,
                        KEY_SHELF_ID to shelfId,
                        KEY_SHELF_CONTENT_CATEGORY to shelfContentCategory.value,
                        KEY_SHELF_TYPE to shelfType.value,
                        KEY_CONTENT_ID to contentId,
                        KEY_INTERACTION_TYPE to AnalyticsReceiver.InteractionType.PAGE_SCREEN.value,
                        KEY_POSITION_VERTICAL to positionVertical.toString(),
                        KEY_POSITION_HORIZONTAL to positionHorizontal.toString(),
                        KEY_SELECTION_TITLE to contentName,
                        KEY_SHELF_PAPI_ID to papiCollectionId,
                    ).filterValuesNotNull(),
        )
    }

    /**
     * Only the parent page title comes from the formatter. Every other value comes from the
     * caller, and actionContext is the only one that may be null.
     */
    private fun logWidgetInteraction(
        analyticsContext: BmAnalyticsContext,
        screenSection: String,
        title: String,
        type: String,
        name: String,
        description: String,
        action: String,
        actionContext: String?,
    ) {
        mParticle.logEvent(
            eventName = KEY_WIDGET_INTERACTION,
            eventType = MParticleEventType.OTHER,
            attributes =
                commonAttributes() +
                    mapOf(
                        KEY_WIDGET_PARENT_PAGE_TITLE to analyticsContextFormatter.getScreenTitle(analyticsContext),
                        KEY_WIDGET_SCREEN_SECTION to screenSection,
                        KEY_WIDGET_TITLE to title,
                        KEY_WIDGET_TYPE to type,
                        KEY_WIDGET_NAME to name,
                        KEY_WIDGET_DESCRIPTION to description,
                        KEY_WIDGET_ACTION to action,
                        KEY_WIDGET_ACTION_CONTEXT to actionContext,
                    ).filterValuesNotNull(),
        )
    }

    /**
     * key fills list_type and label fills list_name. WEATHER_CITY's key is "weather", not the
     * constant's name.
     */
    private enum class FavoriteList(val key: String, val label: String) {
        SECTION("section", "my sections"),
        STOCK("stock", "my stock list"),
        WEATHER_CITY("weather", "cities"),
    }

    /**
     * value is the text sent as link_type; onArticleLink maps AcLinkType onto this enum.
     */
    private enum class LinkType(val value: String) {
        INTERNAL("internal"),
        EXTERNAL("external"),
    }

    /**
     * value is sent as search_content_group in both search_performed and search_result_selected
     * events.
     */
    private enum class SearchType(val value: String) {
        STOCK("stock"),
        WEATHER_CITY("weather city"),
    }

    companion object {
        /**
         * The platform and smart id keys are attached to every logged event and screen view
         * through commonAttributes. The customer, provider and subscription keys are used for
         * sign-in and identity attributes.
         */
        const val KEY_PLATFORM_ID = "platform_id"
        const val KEY_CUSTOMER_TYPE = "customer_type"
        const val KEY_BDU_PROVIDER = "bdu_provider"
        const val KEY_SUBSCRIPTION_TYPE = "subscription_type"
        const val KEY_SMART_ID = "smart_id"

        /**
         * Attribute keys of the screen_viewed event built in pageViewAttributes.
         */
        const val KEY_SCREEN_TYPE = "screen_type"
        const val KEY_SECTION_LEVEL_1 = "section_level_1"
        const val KEY_SECTION_LEVEL_2 = "section_level_2"
        const val KEY_SECTION_LEVEL_3 = "section_level_3"
        const val KEY_REFERRING_SCREEN = "referring_screen"
        const val KEY_TITLE = "title"
        const val KEY_ARTICLE_TITLE = "article_title"
        const val KEY_ARTICLE_PUBLISHING_DATE = "article_publish_date"
        const val KEY_ARTICLE_SOURCE = "article_source"
        const val KEY_ARTICLE_AUTHOR = "article_author"
        const val KEY_ARTICLE_ID = "article_id"
        const val KEY_PAPI_ID = "PAPI_id"

        /**
         * The screen event name for every page view, including article screens and trackPageView.
         */
        const val VALUE_SCREEN_NAME = "screen_viewed"
        /**
         * The two customer_type values chosen by customerType().
         */
        const val VALUE_CUSTOMER_TYPE_DTC_USER = "dtc"
        const val VALUE_CUSTOMER_TYPE_BDU_USER = "bdu"

        /**
         * content_shared is the event name; the other constants here are its attribute keys and
         * its two type values.
         */
        const val KEY_CONTENT_SHARED = "content_shared"
        const val KEY_TYPE = "type"
        const val KEY_CONTENT_ID = "content_id"
        const val KEY_MEDIA_ID = "media_id"
        const val KEY_CHANNEL = "channel"
        const val KEY_SHARED_FROM = "shared_from"
        const val VALUE_TYPE_VIDEO = "video"
        const val VALUE_TYPE_ARTICLE = "article"

        /**
         * VALUE_BODY is the fixed page section for links inside article bodies.
         */
        const val KEY_LINK_CLICK = "link_click"
        const val VALUE_BODY = "body"
        const val KEY_LINK_TITLE = "link_title"
        const val KEY_LINK_TYPE = "link_type"
        const val KEY_LINK_PAGE_SECTION = "link_page_section"
        const val KEY_LINK_PAGE_URL = "link_page_url"
        const val KEY_DESTINATION_PAGE_URL = "destination_page_url"

        /**
         * Keys shared by the list_content_added and list_content_removed events.
         */
        const val KEY_PROFILE_ID = "profile_id"
        const val KEY_CONTENT_NAME = "content_name"
        const val KEY_LIST_TYPE = "list_type"
        const val KEY_LIST_NAME = "list_name"
        const val KEY_LIST_CONTENT_ADDED = "list_content_added"
        const val KEY_LIST_CONTENT_REMOVED = "list_content_removed"

        /**
         * Keys and event names for search_performed and search_result_selected.
         */
        const val KEY_TERM_SEARCHED = "term_searched"
        const val KEY_NUMBER_OF_RESULTS_RETURNED = "number_of_results_returned"
        const val KEY_RESULTS_FOUND = "results_found"
        const val KEY_SEARCH_CONTENT_GROUP = "search_content_group"
        const val KEY_SEARCH_PERFORMED = "search_performed"
        const val KEY_SEARCH_RESULT_SELECTED = "search_result_selected"
        const val KEY_IS_LOCKED_BY_PLAN = "is_locked_by_plan"
        const val KEY_STOCK = "stock"

        /**
         * VALUE_SHELF_CONTENT_VIEWED is an event name despite its VALUE_ prefix; the rest are its
         * attribute keys.
         */
        const val VALUE_SHELF_CONTENT_VIEWED = "shelf_content_viewed"
        const val KEY_SHELF_TYPE = "shelf_type"
        const val KEY_SHELF_ID = "shelf_id"
        const val KEY_NAME_OF_PARENT_PAGE = "name_of_parent_page"
        const val KEY_TYPE_OF_PARENT_PAGE = "type_of_parent_page"
        const val KEY_NAME = "name"
        const val KEY_SHELF_CONTENT_CATEGORY = "shelf_content_category"
        const val KEY_INTERACTION_TYPE = "interaction_type"
        const val KEY_POSITION_VERTICAL = "position_vertical"
        const val KEY_POSITION_HORIZONTAL = "position_horizontal"
        const val KEY_SELECTION_TITLE = "selection_title"
        const val KEY_SHELF_PAPI_ID = "shelf_PAPI_id"

        /**
         * Private, unlike the other constants, and matched by exact string in logContentShared.
         */
        private val SHARE_PLATFORMS = setOf(
            "facebook",
            "twitter",
            "email",
            "pinterest",
            "print",
        )

        /**
         * Event names for sign-in and sign-out, both logged with type OTHER.
         */
        const val KEY_USER_SIGNED_IN = "user_signed_in"
        const val KEY_USER_SIGNED_OUT = "user_signed_out"

        /**
         * Keys of the widget_interaction event. The description and action_context keys have no
         * widget_ prefix in their sent names.
         */
        const val KEY_WIDGET_INTERACTION = "widget_interaction"
        const val KEY_WIDGET_PARENT_PAGE_TITLE = "widget_parent_page_title"
        const val KEY_WIDGET_SCREEN_SECTION = "widget_screen_section"
        const val KEY_WIDGET_TITLE = "widget_title"
        const val KEY_WIDGET_TYPE = "widget_type"
        const val KEY_WIDGET_NAME = "widget_name"
        const val KEY_WIDGET_DESCRIPTION = "description"
        const val KEY_WIDGET_ACTION = "widget_action"
        const val KEY_WIDGET_ACTION_CONTEXT = "action_context"
    }
}
