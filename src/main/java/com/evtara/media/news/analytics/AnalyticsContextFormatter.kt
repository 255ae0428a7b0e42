/*
 * Turns analytics contexts into the strings and counts that analytics events report: screen title,
 * screen type, section paths, deeplink, keywords, referring screen and number of embedded videos.
 * Content contexts (articles and galleries) and navigation contexts (routes, tabs and common
 * pages) are each handled by an exhaustive when over their sealed subtypes; any other
 * BmAnalyticsContext falls to an else branch that gives an empty string, an empty list, zero or
 * null. The URL scheme and base URL are fixed when the formatter is built, while the configuration
 * repository is read again on every video count. Two methods walk the parentContext chain: one
 * builds the section path from the root, the other names the referring screen. The methods keep no
 * state between calls, so they can be called in any order.
 */
package com.evtara.media.news.analytics

import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.displayName
import com.evtara.media.news.base.bootstrap.urlScheme
import com.evtara.media.news.configuration.FeedConfiguration
import com.evtara.media.news.configuration.FeedConfigurationItem
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageNavigationData
import com.evtara.media.news.viewmodel.webview.WebViewContent
import com.evtara.media.player.model.VideoId
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.trikot.kword.I18N
import io.ktor.http.encodeURLParameter
import io.ktor.http.encodeURLPath
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance for each request, so every instance reads urlScheme and arcxpBaseUrl
 * afresh when it is created.
 */
@Factory
class AnalyticsContextFormatter(
    private val repository: ConfigurationRepository,
    private val brand: NewsBrand,
    private val i18n: I18N,
) {
    private val urlScheme = brand.urlScheme
    /**
     * Read once, when the formatter is created; later configuration updates do not reach this
     * instance. If the configuration has no value yet, this is "", so a collection alias "top"
     * yields the link "/top". Section and page paths drop one leading "/" before a "/" joins them,
     * so "/news" and "news" both end up as base + "/news".
     */
    private val arcxpBaseUrl = repository.configuration.value?.arcxp?.baseUrl ?: ""

    /**
     * Human-readable name of the screen. For ArticleContext a null title becomes "" through the
     * elvis after the inner when. For navigation routes, values built from data (country, symbol,
     * navigation title) pass through unchanged, and routes with no screen of their own give "".
     * Any context type outside the two sealed families also gives "".
     */
    fun getScreenTitle(analyticsContext: BmAnalyticsContext): String = when (analyticsContext) {
        is AcAnalyticsContext -> when (analyticsContext) {
            is AcAnalyticsContext.ArticleContext -> analyticsContext.title
            is AcAnalyticsContext.GalleryContext -> "Photos"
        } ?: ""
        is AnalyticsContext -> when (analyticsContext) {
            is AnalyticsContext.RouteContext -> when (val route = analyticsContext.route) {
                is NewsNavigationRoute.BduLogin -> ""
                is NewsNavigationRoute.ArticleDetails -> "article"
                is NewsNavigationRoute.BookmarkList -> "Saved articles"
                is NewsNavigationRoute.CountryStocks -> route.navigationData.country.name
                is NewsNavigationRoute.DebugPanel -> "Debug Panel"
                is NewsNavigationRoute.Dialog -> route.navigationData.title ?: route.navigationData.message
                is NewsNavigationRoute.Faq -> "FAQ"
                is NewsNavigationRoute.GalleryPage -> "Photos"
                is NewsNavigationRoute.GalleryFullscreen -> "Photos Fullscreen"
                is NewsNavigationRoute.FavoriteWeatherPage -> "Favorite Weather Page"
                is NewsNavigationRoute.LocalSelection -> "Local selection"
                is NewsNavigationRoute.MyNewsList -> "Customize My News"
                is NewsNavigationRoute.MyStockList -> when {
                    // The same route reports different titles depending on whether the list opens
                    // in editing mode.
                    route.navigationData.startInEditing -> "My Watch List (edit)"
                    else -> "My Watch List (view)"
                }
                is NewsNavigationRoute.NewsWebView -> route.navigationData.title
                is NewsNavigationRoute.Notifications -> "Local Notifications"
                is NewsNavigationRoute.Onboarding -> "Onboarding"
                is NewsNavigationRoute.PlayerFullscreen -> route.navigationData.title
                is NewsNavigationRoute.Search -> "Search"
                is NewsNavigationRoute.SectionOrCollectionPage -> route.navigationData.name
                is NewsNavigationRoute.Settings -> "Settings"
                is NewsNavigationRoute.Share -> ""
                is NewsNavigationRoute.ShareApp -> ""
                is NewsNavigationRoute.ShowPage -> route.navigationData.title ?: route.navigationData.id
                is NewsNavigationRoute.ShowsList -> "Shows List"
                is NewsNavigationRoute.StockPage -> route.navigationData.symbol
                is NewsNavigationRoute.StocksSearch -> "Stock Search"
                is NewsNavigationRoute.WeatherCitiesSearch -> "Cities Search"
                is NewsNavigationRoute.WeatherCityList -> "Weather City List"
                is NewsNavigationRoute.WeatherPage -> "Weather Page"
                is NewsNavigationRoute.VideoPage -> {
                    // Without video data, the title falls back to the video id: ArcxpVideoCenter
                    // gives its videoCenterId and Axis gives axisContentId as text.
                    route.navigationData.videoData?.title ?: when (val videoId = route.navigationData.videoId) {
                        is VideoId.ArcxpVideoCenter -> videoId.videoCenterId
                        is VideoId.Axis -> videoId.axisContentId.toString()
                    }
                }
            }
            is AnalyticsContext.TabContext -> analyticsContext
                .overriddenSectionName
                ?: when {
                    // An overridden section name wins over the tab. With no override, HOME reports
                    // the brand's localized display name and every other tab reports its raw
                    // value.
                    analyticsContext.tab == NewsMainTab.HOME -> brand.displayName(i18n)
                    else -> analyticsContext.tab.value
                }
            is AnalyticsContext.UMCommonPageContext -> analyticsContext.pageTitleParts.lastOrNull() ?: analyticsContext.pageSection
        }
        else -> ""
    }

    /**
     * Coarse category of the screen. Several routes share a category, for example Faq,
     * Notifications and Settings all give "settings". Every branch shown returns a literal, and
     * routes with no screen of their own give "".
     */
    fun getScreenType(analyticsContext: BmAnalyticsContext): String? = when (analyticsContext) {
        is AcAnalyticsContext -> when (analyticsContext) {
            is AcAnalyticsContext.ArticleContext -> when (analyticsContext.isPreview) {
                // isPreview is a nullable Boolean, so the three branches separate preview,
                // full-screen and unknown.
                true -> "preview_article"
                // Full-screen when the article context states explicitly that it is not a preview.
                false -> "full-screen_article"
                // An unset preview flag falls back to the generic "article", which matches the
                // type used for the ArticleDetails route.
                null -> "article"
            }
            is AcAnalyticsContext.GalleryContext -> "gallery"
        }
        is AnalyticsContext -> when (analyticsContext) {
            is AnalyticsContext.RouteContext -> when (analyticsContext.route) {
                is NewsNavigationRoute.BduLogin, is NewsNavigationRoute.Share, is NewsNavigationRoute.ShareApp -> ""
                is NewsNavigationRoute.ArticleDetails -> "article"
                is NewsNavigationRoute.BookmarkList -> "collection"
                is NewsNavigationRoute.CountryStocks -> "stock"
                is NewsNavigationRoute.DebugPanel -> "debug"
                is NewsNavigationRoute.Dialog -> "dialog"
                is NewsNavigationRoute.Faq -> "settings"
                is NewsNavigationRoute.GalleryPage -> "gallery"
                is NewsNavigationRoute.GalleryFullscreen -> "gallery"
                is NewsNavigationRoute.FavoriteWeatherPage -> "weather"
                is NewsNavigationRoute.LocalSelection -> "customize"
                is NewsNavigationRoute.MyNewsList -> "customize"
                is NewsNavigationRoute.MyStockList -> "stock"
                is NewsNavigationRoute.NewsWebView -> "webview"
                is NewsNavigationRoute.Notifications -> "settings"
                is NewsNavigationRoute.Onboarding -> "onboarding"
                is NewsNavigationRoute.PlayerFullscreen -> "video"
                is NewsNavigationRoute.Search -> "search"
                is NewsNavigationRoute.SectionOrCollectionPage -> "collection"
                is NewsNavigationRoute.Settings -> "settings"
                is NewsNavigationRoute.ShowPage -> "show"
                is NewsNavigationRoute.ShowsList -> "show"
                is NewsNavigationRoute.StockPage -> "stock"
                is NewsNavigationRoute.StocksSearch -> "stock"
                is NewsNavigationRoute.WeatherCitiesSearch -> "weather"
                is NewsNavigationRoute.WeatherCityList -> "weather"
                is NewsNavigationRoute.WeatherPage -> "weather"
                is NewsNavigationRoute.VideoPage -> "video"
            }
            is AnalyticsContext.TabContext -> "landingpage"
            is AnalyticsContext.UMCommonPageContext -> "user management"
        }
        else -> ""
    }

    /**
     * Like the three getters below, this reads a property shared by article and gallery contexts.
     * Navigation contexts give null.
     */
    fun getArticleTitle(analyticsContext: BmAnalyticsContext) =
        analyticsContext.extractContentProperty(AcAnalyticsContext.ContentContext::title)

    /**
     * Works the same way as getArticleTitle, through extractContentProperty, so galleries report
     * their publishing date too.
     */
    fun getPublishingDate(analyticsContext: BmAnalyticsContext) =
        analyticsContext.extractContentProperty(AcAnalyticsContext.ContentContext::publishingDate)

    /**
     * The source comes from either content context. Every other context gives null.
     */
    fun getArticleSource(analyticsContext: BmAnalyticsContext) =
        analyticsContext.extractContentProperty(AcAnalyticsContext.ContentContext::source)

    fun getArticleId(analyticsContext: BmAnalyticsContext) =
        analyticsContext.extractContentProperty(AcAnalyticsContext.ContentContext::id)

    /**
     * Only ArticleContext carries an author; galleries and navigation contexts give null.
     */
    fun getArticleAuthor(analyticsContext: BmAnalyticsContext) =
        analyticsContext.extractArticleProperty(AcAnalyticsContext.ArticleContext::author)

    /**
     * Splits the author string on commas and trims each part, so "A, B" gives ["A", "B"]. A null
     * author gives an empty list, while an empty author string gives a list holding one empty
     * string.
     */
    fun getArticleAuthorList(analyticsContext: BmAnalyticsContext): List<String> =
        getArticleAuthor(analyticsContext)
            ?.split(",")
            ?.map { it.trim() }
            ?: emptyList()

    /**
     * No screen context carries a PAPI collection: its id reaches the receivers only with shelf
     * events, so a page view reports none.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getPapiCollectionId(analyticsContext: BmAnalyticsContext): String? = null

    /**
     * An article-only property, read through extractArticleProperty, so every other context gives
     * null.
     */
    fun getArticleCategoryTitle(analyticsContext: BmAnalyticsContext) =
        analyticsContext.extractArticleProperty(AcAnalyticsContext.ArticleContext::categoryTitle)

    /**
     * Covers the two subtypes that share ContentContext, which lets one property reference serve
     * both. Being inline, it adds no lambda object per call.
     */
    private inline fun BmAnalyticsContext.extractContentProperty(extractor: (AcAnalyticsContext.ContentContext) -> String?): String? =
        when (this) {
            is AcAnalyticsContext.ArticleContext -> extractor.invoke(this)
            is AcAnalyticsContext.GalleryContext -> extractor.invoke(this)
            else -> null
        }

    /**
     * The narrower variant of extractContentProperty for properties that exist only on
     * ArticleContext.
     */
    private inline fun BmAnalyticsContext.extractArticleProperty(extractor: (AcAnalyticsContext.ArticleContext) -> String?): String? =
        when (this) {
            is AcAnalyticsContext.ArticleContext -> extractor.invoke(this)
            else -> null
        }

    /**
     * How many videos the screen carries. A fullscreen player counts 1, and a video page uses its
     * own count or 1 if the count is absent. HOME and WATCH tabs count AutoplayVideo items in
     * their configured feed: a ConfigPage with three items, two of them autoplay, gives 2. A feed
     * that is missing or is not a ConfigPage gives 0.
     */
    fun getVideosEmbedded(analyticsContext: BmAnalyticsContext): Int = when (analyticsContext) {
        is AcAnalyticsContext -> when (analyticsContext) {
            is AcAnalyticsContext.ArticleContext -> analyticsContext.videosEmbedded
            is AcAnalyticsContext.GalleryContext -> 0
        }
        is AnalyticsContext -> when (analyticsContext) {
            is AnalyticsContext.RouteContext -> when (val route = analyticsContext.route) {
                is NewsNavigationRoute.PlayerFullscreen -> 1
                is NewsNavigationRoute.VideoPage -> route.navigationData.numberOfVideos ?: 1
                else -> 0
            }
            is AnalyticsContext.TabContext -> when (analyticsContext.tab) {
                // Unlike arcxpBaseUrl, the configuration is read on each call, so the count
                // follows the current feed.
                NewsMainTab.HOME -> repository.configuration.value?.home?.feed
                // Only HOME and WATCH have feeds looked up here; every other tab yields null,
                // which ends as 0.
                NewsMainTab.WATCH -> repository.configuration.value?.watch?.feed
                else -> null
            }?.let { it as? FeedConfiguration.ConfigPage }
                ?.items
                ?.count { it is FeedConfigurationItem.AutoplayVideo }
                ?: 0
            is AnalyticsContext.UMCommonPageContext -> 0
        }
        else -> 0
    }

    /**
     * Only tabs have a container type, and it matches the "landingpage" that getScreenType reports
     * for them; every other context gives null.
     */
    fun getContainerScreenType(analyticsContext: BmAnalyticsContext) = when (analyticsContext) {
        is AnalyticsContext -> when (analyticsContext) {
            is AnalyticsContext.RouteContext -> null
            is AnalyticsContext.TabContext -> "landingpage"
            is AnalyticsContext.UMCommonPageContext -> null
        }
        else -> null
    }

    /**
     * Section path of the screen as a list of segments. Slash-separated ids are split and blank
     * parts dropped, so "/news/local/" gives ["news", "local"] and a null id gives an empty list.
     * Fixed screens use hard-coded paths that start with a tab's deeplinkValue. Collections and
     * pages give their alias or URI as a single unsplit segment. Tabs give their override name or
     * their deeplinkValue, and common pages give their title parts as they are.
     */
    fun getScreenSections(analyticsContext: BmAnalyticsContext): List<String> = when (analyticsContext) {
        is AcAnalyticsContext -> when (analyticsContext) {
            is AcAnalyticsContext.ArticleContext -> analyticsContext.mainSectionId?.split("/")?.filter { it.isNotBlank() }.orEmpty()
            is AcAnalyticsContext.GalleryContext -> analyticsContext.mainSectionId?.split("/")?.filter { it.isNotBlank() }.orEmpty()
        }
        is AnalyticsContext -> when (analyticsContext) {
            is AnalyticsContext.RouteContext -> when (val route = analyticsContext.route) {
                is NewsNavigationRoute.BduLogin -> emptyList()
                is NewsNavigationRoute.ArticleDetails -> emptyList()
                is NewsNavigationRoute.BookmarkList -> listOf(NewsMainTab.FOR_YOU.deeplinkValue, "bookmarks")
                is NewsNavigationRoute.CountryStocks -> listOf("markets", route.navigationData.country.name)
                is NewsNavigationRoute.DebugPanel -> listOf("debug-panel")
                is NewsNavigationRoute.Dialog -> emptyList()
                is NewsNavigationRoute.Faq -> listOf("faq")
                is NewsNavigationRoute.FavoriteWeatherPage -> listOf(NewsMainTab.WEATHER.deeplinkValue, "favorite")
                is NewsNavigationRoute.GalleryFullscreen -> emptyList()
                is NewsNavigationRoute.GalleryPage -> emptyList()
                is NewsNavigationRoute.LocalSelection -> listOf(NewsMainTab.LOCAL.deeplinkValue, "my-news")
                is NewsNavigationRoute.MyNewsList -> listOf(NewsMainTab.FOR_YOU.deeplinkValue, "my-news")
                is NewsNavigationRoute.MyStockList -> listOf(NewsMainTab.FOR_YOU.deeplinkValue, "my-stocks")
                is NewsNavigationRoute.NewsWebView -> emptyList()
                is NewsNavigationRoute.Notifications -> emptyList()
                is NewsNavigationRoute.Onboarding -> emptyList()
                is NewsNavigationRoute.PlayerFullscreen -> route.navigationData.sectionId?.split("/")?.filter { it.isNotBlank() }.orEmpty()
                is NewsNavigationRoute.Search -> listOf("search")
                is NewsNavigationRoute.SectionOrCollectionPage -> when (val pageData = route.navigationData) {
                    is SectionOrCollectionPageNavigationData.Collection -> listOf(pageData.collectionAlias)
                    is SectionOrCollectionPageNavigationData.Section -> pageData.sectionId?.split("/")?.filter { it.isNotBlank() }.orEmpty()
                    is SectionOrCollectionPageNavigationData.Page -> listOf(pageData.pageUri)
                }
                is NewsNavigationRoute.Settings -> listOf("settings")
                is NewsNavigationRoute.Share -> emptyList()
                is NewsNavigationRoute.ShareApp -> emptyList()
                is NewsNavigationRoute.ShowPage -> listOf(NewsMainTab.WATCH.deeplinkValue, "show-page")
                is NewsNavigationRoute.ShowsList -> listOf(NewsMainTab.WATCH.deeplinkValue, "show-list")
                is NewsNavigationRoute.StockPage -> listOf(NewsMainTab.MARKETS.deeplinkValue, route.navigationData.symbol)
                is NewsNavigationRoute.StocksSearch -> listOf(NewsMainTab.FOR_YOU.deeplinkValue, "my-stocks", "search")
                is NewsNavigationRoute.WeatherCitiesSearch -> listOf(NewsMainTab.WEATHER.deeplinkValue, "my-weather-cities", "search")
                is NewsNavigationRoute.WeatherCityList -> listOf(NewsMainTab.WEATHER.deeplinkValue, "my-weather-cities")
                is NewsNavigationRoute.WeatherPage -> listOf(NewsMainTab.WEATHER.deeplinkValue, route.navigationData.weatherCity.cityId)
                is NewsNavigationRoute.VideoPage -> route.navigationData.videoData?.sectionId?.split("/")?.filter { it.isNotBlank() }.orEmpty()
            }
            is AnalyticsContext.TabContext -> analyticsContext.overriddenSectionName?.let { listOf(it) } ?: listOf(analyticsContext.tab.deeplinkValue)
            is AnalyticsContext.UMCommonPageContext -> analyticsContext.pageTitleParts
        }
        else -> emptyList()
    }

    /**
     * Uses the same splitting as the content branch of getScreenSections, for use in the walk from
     * the root.
     */
    private fun AcAnalyticsContext.acSectionPath(): List<String> = when (this) {
        is AcAnalyticsContext.ArticleContext -> this.mainSectionId?.split("/")?.filter { it.isNotBlank() }.orEmpty()
        is AcAnalyticsContext.GalleryContext -> this.mainSectionId?.split("/")?.filter { it.isNotBlank() }.orEmpty()
    }

    /**
     * Collects section names from the full parentContext chain, from root down to the current context.
     */
    private fun BmAnalyticsContext?.collectSectionsFromRoot(): List<String> {
        // Recursion runs up to the root first, so the farthest ancestor's segments come first. A
        // null receiver or a missing parent ends the recursion with an empty list.
        val parentSegments = this?.parentContext?.collectSectionsFromRoot() ?: emptyList()
        // Content contexts add their split section path, while every navigation context adds
        // exactly one entry, its screen name, even when that name is "" (as for BduLogin).
        val currentSegments = when (val context = this) {
            is AcAnalyticsContext -> context.acSectionPath()
            is AnalyticsContext -> listOf(resolveScreenName(context))
            else -> emptyList()
        }
        // Example: a non-HOME tab with no override that is the parent of an article whose
        // mainSectionId is "/news/world" gives [tab value, "news", "world"].
        return parentSegments + currentSegments
    }

    /**
     * Produces the same names as the navigation branch of getScreenTitle, through routeScreenTitle
     * for routes. A change to one needs the same change in the other to keep titles and root paths
     * in step.
     */
    private fun resolveScreenName(analyticsContext: AnalyticsContext): String =
        when (analyticsContext) {
            is AnalyticsContext.RouteContext -> analyticsContext.routeScreenTitle()
            is AnalyticsContext.TabContext -> analyticsContext.overriddenSectionName
                ?: when {
                    // As in getScreenTitle, HOME is named after the brand's localized display name
                    // and other tabs by their value.
                    analyticsContext.tab == NewsMainTab.HOME -> brand.displayName(i18n)
                    else -> analyticsContext.tab.value
                }
            is AnalyticsContext.UMCommonPageContext -> analyticsContext.pageTitleParts.lastOrNull() ?: analyticsContext.pageSection
        }

    /**
     * Unlike getScreenSections, route ancestors here add their title rather than a path, and the
     * whole parent chain is included.
     */
    fun getScreenSectionsFromRoot(analyticsContext: BmAnalyticsContext): List<String> =
        analyticsContext.collectSectionsFromRoot()

    /**
     * A web URL, when present, takes precedence over the app-scheme link. For galleries, only
     * non-null parameters are joined, e.g. collectionAlias "top" and sectionId "/news" give
     * "?collectionAlias=top&sectionId=/news". When both are null, the link ends in a bare "?".
     */
    fun getDeeplink(analyticsContext: BmAnalyticsContext): String = when (analyticsContext) {
        is AcAnalyticsContext -> when (analyticsContext) {
            is AcAnalyticsContext.ArticleContext -> analyticsContext.webUrl ?: "$urlScheme://article/${analyticsContext.id}"
            is AcAnalyticsContext.GalleryContext -> analyticsContext.webUrl ?: "$urlScheme://photos/${analyticsContext.id}?${
                listOfNotNull(
                    analyticsContext.collectionAlias?.let { "collectionAlias=$it" },
                    analyticsContext.sectionId?.let { "sectionId=$it" },
                ).joinToString("&")
            }"
        }
        is AnalyticsContext -> when (analyticsContext) {
            is AnalyticsContext.TabContext -> "$urlScheme://tab/${analyticsContext.tab.deeplinkValue}"
            is AnalyticsContext.UMCommonPageContext -> "$urlScheme://${analyticsContext.pageSection.encodeURLPath()}/${analyticsContext.pageTitleParts.joinToString("/", transform = String::encodeURLPath)}"
            is AnalyticsContext.RouteContext -> when (val route = analyticsContext.route) {
                is NewsNavigationRoute.BduLogin -> "$urlScheme://bdu-login"
                is NewsNavigationRoute.ArticleDetails -> ""
                is NewsNavigationRoute.BookmarkList -> "$urlScheme://bookmarks"
                is NewsNavigationRoute.CountryStocks -> "$urlScheme://markets/${route.navigationData.country.name.lowercase()}"
                is NewsNavigationRoute.DebugPanel -> "$urlScheme://debug-panel"
                is NewsNavigationRoute.Dialog -> "$urlScheme://dialog/?title=${route.navigationData.title}&message=${route.navigationData.message}"
                is NewsNavigationRoute.Faq -> "$urlScheme://faq"
                is NewsNavigationRoute.GalleryPage -> "$urlScheme://photos/${route.navigationData.galleryId}"
                is NewsNavigationRoute.GalleryFullscreen -> ""
                is NewsNavigationRoute.FavoriteWeatherPage -> "$urlScheme://favorite-weather-page"
                is NewsNavigationRoute.LocalSelection -> "$urlScheme://local-selection"
                is NewsNavigationRoute.MyNewsList -> "$urlScheme://customize-news"
                is NewsNavigationRoute.MyStockList -> "$urlScheme://my-watch-list"
                is NewsNavigationRoute.NewsWebView -> when (val content = route.navigationData.content) {
                    is WebViewContent.Local -> "$urlScheme://webview/${content.id}"
                    is WebViewContent.URL -> content.url
                }
                is NewsNavigationRoute.Notifications -> "$urlScheme://settings/local-notifications"
                is NewsNavigationRoute.Onboarding -> "$urlScheme://onboarding"
                is NewsNavigationRoute.PlayerFullscreen -> route.navigationData.shareUrl ?: "$urlScheme://video-fullscreen/${route.navigationData.videoId}"
                is NewsNavigationRoute.Search -> "$urlScheme://search"
                is NewsNavigationRoute.SectionOrCollectionPage -> when (val pageData = route.navigationData) {
                    is SectionOrCollectionPageNavigationData.Collection -> "$arcxpBaseUrl/${pageData.collectionAlias}"
                    is SectionOrCollectionPageNavigationData.Section -> "$arcxpBaseUrl/${pageData.sectionId.removePrefix("/")}"
                    is SectionOrCollectionPageNavigationData.Page -> "$arcxpBaseUrl/${pageData.pageUri.removePrefix("/")}"
                }
                is NewsNavigationRoute.Settings -> "$urlScheme://settings"
                is NewsNavigationRoute.Share -> "$urlScheme://share/?url=${route.navigationData.url.encodeURLParameter()}"
                is NewsNavigationRoute.ShareApp -> "$urlScheme://shareApp"
                is NewsNavigationRoute.ShowPage -> "$arcxpBaseUrl${route.navigationData.id}"
                is NewsNavigationRoute.ShowsList -> "$urlScheme://shows-list"
                is NewsNavigationRoute.StockPage -> "$urlScheme://stock/${route.navigationData.symbol}"
                is NewsNavigationRoute.StocksSearch -> "$urlScheme://stock-search"
                is NewsNavigationRoute.WeatherCitiesSearch -> "$urlScheme://cities-search"
                is NewsNavigationRoute.WeatherCityList -> "$urlScheme://my-weather-cities"
                is NewsNavigationRoute.WeatherPage -> "$urlScheme://weather-page/${route.navigationData.weatherCity.name}"
                is NewsNavigationRoute.VideoPage -> route.navigationData.videoData?.shareUrl
                    ?: "$urlScheme://video/${route.navigationData.videoId}"
            }
        }
        else -> ""
    }

    /**
     * Joins keywords with a bare comma and no spaces, so ["a", "b"] gives "a,b". A null keyword
     * list gives null, an empty one gives "", and navigation contexts always give null.
     */
    fun getKeywords(analyticsContext: BmAnalyticsContext): String? = when (analyticsContext) {
        is AcAnalyticsContext -> when (analyticsContext) {
            is AcAnalyticsContext.ArticleContext -> analyticsContext.keywords?.joinToString(",")
            is AcAnalyticsContext.GalleryContext -> analyticsContext.keywords?.joinToString(",")
        }
        else -> null
    }

    /**
     * The screen the user came from. Common-page contexts carry it themselves; every other context
     * asks its parent for a title and gives null when there is no parent.
     */
    fun getReferringScreen(analyticsContext: BmAnalyticsContext) = when (analyticsContext) {
        is AnalyticsContext.UMCommonPageContext -> {
            // Taken from the context as is, with no lookup of any parent.
            analyticsContext.referringPage
        }
        else -> analyticsContext.parentContext?.let {
            // The parent's title follows getScreenTitle's rules, so a parent outside the two
            // sealed families gives "", not null.
            getScreenTitle(it)
        }
    }

    /**
     * Maps the two swipe directions to fixed labels; the when is exhaustive, so a new direction
     * will not compile until it gets a label.
     */
    fun getSwipeDirection(direction: AcSwipeDirection): String = when (direction) {
        // Fixed label for a left swipe.
        AcSwipeDirection.LEFT -> "Swipe left"
        // Fixed label for a right swipe.
        AcSwipeDirection.RIGHT -> "Swipe right"
    }

    /**
     * Route titles for resolveScreenName; every branch returns the same value as the route branch
     * of getScreenTitle.
     */
    private fun AnalyticsContext.RouteContext.routeScreenTitle(): String = when (val route = route) {
        is NewsNavigationRoute.BduLogin -> ""
        is NewsNavigationRoute.ArticleDetails -> "article"
        is NewsNavigationRoute.BookmarkList -> "Saved articles"
        is NewsNavigationRoute.CountryStocks -> route.navigationData.country.name
        is NewsNavigationRoute.DebugPanel -> "Debug Panel"
        is NewsNavigationRoute.Dialog -> route.navigationData.title ?: route.navigationData.message
        is NewsNavigationRoute.Faq -> "FAQ"
        is NewsNavigationRoute.GalleryPage -> "Photos"
        is NewsNavigationRoute.GalleryFullscreen -> "Photos Fullscreen"
        is NewsNavigationRoute.FavoriteWeatherPage -> "Favorite Weather Page"
        is NewsNavigationRoute.LocalSelection -> "Local selection"
        is NewsNavigationRoute.MyNewsList -> "Customize My News"
        is NewsNavigationRoute.MyStockList -> when {
            // Same edit or view split as in getScreenTitle.
            route.navigationData.startInEditing -> "My Watch List (edit)"
            else -> "My Watch List (view)"
        }
        is NewsNavigationRoute.NewsWebView -> route.navigationData.title
        is NewsNavigationRoute.Notifications -> "Local Notifications"
        is NewsNavigationRoute.Onboarding -> "Onboarding"
        is NewsNavigationRoute.PlayerFullscreen -> route.navigationData.title
        is NewsNavigationRoute.Search -> "Search"
        is NewsNavigationRoute.SectionOrCollectionPage -> route.navigationData.name
        is NewsNavigationRoute.Settings -> "Settings"
        is NewsNavigationRoute.Share -> ""
        is NewsNavigationRoute.ShareApp -> ""
        is NewsNavigationRoute.ShowPage -> route.navigationData.title ?: route.navigationData.id
        is NewsNavigationRoute.ShowsList -> "Shows List"
        is NewsNavigationRoute.StockPage -> route.navigationData.symbol
        is NewsNavigationRoute.StocksSearch -> "Stock Search"
        is NewsNavigationRoute.WeatherCitiesSearch -> "Cities Search"
        is NewsNavigationRoute.WeatherCityList -> "Weather City List"
        is NewsNavigationRoute.WeatherPage -> "Weather Page"
        is NewsNavigationRoute.VideoPage -> {
            // Same fallback as getScreenTitle: the video title if present, otherwise the center id
            // or the Axis id as text.
            route.navigationData.videoData?.title ?: when (val videoId = route.navigationData.videoId) {
                is VideoId.ArcxpVideoCenter -> videoId.videoCenterId
                is VideoId.Axis -> videoId.axisContentId.toString()
            }
        }
    }
}
