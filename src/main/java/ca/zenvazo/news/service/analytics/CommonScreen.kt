package ca.zenvazo.news.service.analytics

import java.util.Locale

/**
 * The screens every analytics back end names alike: each one is tracked as its path of page
 * values (section first, then subsections), the same path the screen names of the app carry.
 * A back end only says how a path is sent, in track.
 */
abstract class CommonScreen(val userMetaData: Map<String, String>) : AnalyticsService.Screen {

    private fun lower(value: String) = value.lowercase(Locale.getDefault())

    override fun homeNews() = track("news feeds", "main feed")
    override fun homeMyFeed() = track("home", "my feed")
    override fun homeVideos() = track("videos")
    override fun homeHappeningNow() = track("news feeds", "happening now")
    override fun homeMostPopular() = track("news feeds", "trending")
    override fun recommended() = track("home", "recommended")
    override fun live() = track("watch", "live")
    override fun shows() = track("shows")
    override fun showDetails(showName: String) = track("shows", lower(showName))
    override fun watchVideos() = track("watch", "videos")
    override fun watchLive() = track("watch", "live")
    override fun watchShows() = track("watch", "shows")
    override fun moreAbout() = track("more", "about")
    override fun morePreferences() = track("more", "preferences")
    override fun moreFeedback() = track("more", "feedback")
    override fun localNews(city: String) = track("news feeds", lower(city))
    override fun selectLocalNewsSections(city: String) = track("news feeds", lower(city), "news sections")
    override fun selectNewsSections() = track("news feeds", "main feed", "news sections")
    override fun gallery(galleryId: String, galleryName: String) = track("videos", "gallery", galleryName)
    override fun traffic() = track("traffic")
    override fun weather(city: String) = track("weather")
    override fun markets() = track("markets")
    override fun viewAllStocks() = track("markets", "view all stocks")
    override fun stockOverview(stock: String) = track("markets", "stockoverview", lower(stock))
    override fun companyInfo(stock: String) = track("markets", "companyinfo", lower(stock))
    override fun editStocks() = track("mystocklist", "editstocks")
    override fun addStock() = track("addstocks")
    override fun mystockList() = track("markets", "mystocklist")
    override fun onboardingSelectLocalCities() = track("onboarding", "choose cities")
    override fun onboardingSelectMyFeedFavorites() = track("onboarding", "choose favorites")
    override fun selectLocalCities() = track("news feeds", "choose cities")
    override fun homeMyFeedCustomize() = track("news feeds", "my feed", "customize")
    override fun marketCall() = track("home", "marketcall")
}
