/*
 * Turns posted "video_player_created" and "page_view" events into Welredor track calls.
 * onEventPosted maps the event name to a Welredor event name and hands the event to
 * getEventProperties. That method first refreshes the identity from "ais_id", then reads the event
 * bundle into nested groups: user and product on every event, media, player and content for video,
 * and page and article for page views. These groups sit under one builder next to the geo and ISP
 * entries. The only state kept between events is bellId.
 */
package ca.zenvazo.lib.vidi.analytics.welredor

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import com.welredor.android.Alias
import com.welredor.android.EventProperties
import com.welredor.android.Welredor

/**
 * Sends only video player creation and page view events to Welredor, building a nested property
 * set from the event bundle each time. bellId holds the last identity sent, so identity is set
 * again only when it changes.
 */
@Suppress("TooManyFunctions", "LongMethod", "LargeClass")
class WelredorComponent(private val welredor: Welredor, private var bellId: String?) : AnalyticsComponent {
    /**
     * Keys and values sent to Welredor. Some keys repeat the same text, such as "name" and "type",
     * but each sits in a different nested group, so they do not collide.
     */
    companion object {
        private const val AUTH_STATUS_LOGGED_IN = "logged in"
        private const val AUTH_STATUS_ANONYMOUS = "anonymous"
        private const val VIDEO_VIEW = "Videoview"
        private const val PAGE_VIEW = "Pageview"
        private const val ARTICLE_INFO = "article_info"
        private const val ARTICLE_INFO_AUTHOR = "author"
        private const val ARTICLE_INFO_TITLE = "title"
        private const val ARTICLE_INFO_ID = "id"
        private const val CONTENT_CHANNEL = "channel"
        private const val CONTENT_GENRE = "genre"
        private const val CONTENT_INFO = "content_info"
        private const val CONTENT_LANGUAGE = "videoLanguage"
        private const val CONTENT_ORIGINATOR = "originator"
        private const val CONTENT_SHOW_EPISODE_NAME = "episodeName"
        private const val CONTENT_SHOW_EPISODE_NUMBER = "episodeNumber"
        private const val CONTENT_SHOW_SEASON = "season"
        private const val CONTENT_SHOW_NAME = "show"
        private const val CONTENT_TYPE = "type"
        private const val CONTENT_TYPE_EPISODE = "episode"
        private const val CONTENT_TYPE_MOVIE = "movie"
        private const val CONTENT_TYPE_TRAILER = "trailer"
        private const val ENVIRONMENT = "environment"
        private const val EXOPLAYER = "ExoPlayer"
        private const val GEO_INFO = "geo_info"
        private const val ISP_INFO = "isp_info"
        private const val MEDIA_INFO = "media_info"
        private const val MEDIA_DESTINATION_CODE = "destinationCode"
        private const val MEDIA_LENGTH = "length"
        private const val MEDIA_NAME = "name"
        private const val MEDIA_TYPE = "type"
        private const val MEDIA_TYPE_LIVE = "live"
        private const val MEDIA_TYPE_VOD = "vod"
        private const val NA = "na"
        private const val PAGE_INFO = "page_info"
        private const val PAGE_INFO_NAME = "name"
        private const val PAGE_INFO_SECTION = "siteSection"
        private const val PAGE_INFO_SUBSECTION1 = "subsection1"
        private const val PAGE_INFO_SUBSECTION2 = "subsection2"
        private const val PAGE_INFO_SUBSECTION3 = "subsection3"
        private const val PAGE_INFO_SUBSECTION4 = "subsection4"
        private const val PAGE_INFO_TYPE = "type"
        private const val PLATFORM = "platform"
        private const val ANDROID = "android"
        private const val PLAYER_INFO = "player_info"
        private const val PLAYER_NAME = "name"
        private const val PLAYER_RESOLUTION = "resolution"
        private const val PRODUCT_INFO = "product_info"
        private const val PRODUCT_NAME = "productName"
        private const val USER_INFO = "user_info"
        private const val USER_AUTH_BDU = "authBDU"
        private const val USER_AUTH_STATUS = "authStatus"
        private const val USER_ID = "userId"
        private const val USER_PLAYBACK_LANGUAGE = "playbackLanguage"
        private const val USER_PROFILE_LANGUAGE = "profileLanguage"
        private const val USER_PROFILE_TYPE = "profileType"
        private const val PROFILE_TYPE_ADULT = "adult"
        private const val PROFILE_TYPE_CHILD = "child"
        private const val USER_SUBSCRIPTION_TYPE = "subscriptionType"
        private const val LANGUAGE_FRENCH = "french"
        private const val LANGUAGE_ENGLISH = "english"
        private const val LANGUAGE_ASK_ME = "ask me every time"
    }

    /**
     * These names must match the branch in onEventPosted, which ignores any other name.
     */
    override fun getSupportedEvents(): List<String> = listOf("video_player_created", "page_view")

    override fun onEventPosted(event: AnalyticsEvent) {
        when (event.name) {
            "video_player_created", "page_view" -> {
                // getEventProperties runs as an argument before track, so any identity change it
                // makes is sent before this event.
                welredor.eventTracker().track(eventName = getWelredorEvent(event.name), properties = getEventProperties(event))
            }
        }
    }

    /**
     * hashCode is always 1, so every WelredorComponent equals every other one, and a collection
     * that removes duplicates by equality keeps at most one.
     */
    override fun equals(other: Any?): Boolean = (other is WelredorComponent) && (hashCode() == other.hashCode())

    override fun hashCode(): Int = 1

    /**
     * The empty-string result is never reached from onEventPosted, because only the two names
     * matched there get this far.
     */
    private fun getWelredorEvent(eventName: String): String =
        when (eventName) {
            "video_player_created" -> VIDEO_VIEW
            "page_view" -> PAGE_VIEW
            else -> ""
        }

    /**
     * The match is exact and case-sensitive, and every other value becomes "vod". For example, a
     * missing "show_type" reads as "na", maps to "vod", and is therefore never dropped.
     */
    private fun getMediaType(mediaType: String): String =
        when (mediaType) {
            "stream" -> MEDIA_TYPE_LIVE
            else -> MEDIA_TYPE_VOD
        }

    // Drops the pairs whose value is not available
    private fun availablePairs(vararg pairs: Pair<String, Any>): Array<Pair<String, Any>> =
        pairs.filter { it.second != NA }.toTypedArray()

    /**
     * Builds each group from pairs with "na" removed. A group whose pairs are all removed becomes
     * null and is left out of the result.
     */
    private fun getEventProperties(event: AnalyticsEvent): EventProperties {
        val bundle = event.bundle
        // A missing "ais_id" gives null, which leaves the stored identity unchanged.
        updateBellId(bundle.getString("ais_id"))
        // takeIf turns false into null. The let below then runs only for a logged-in user. A
        // missing flag counts as false.
        val isAuthenticated = bundle.getBoolean("authentication_status", false).takeIf { auth -> auth }
        var userDetails = isAuthenticated?.let {
            EventProperties.from(
                *availablePairs(
                    Pair(USER_AUTH_BDU, bundle.getString("affiliate_id", NA)),
                    Pair(USER_AUTH_STATUS, AUTH_STATUS_LOGGED_IN),
                    Pair(USER_ID, bundle.getString("ais_id") ?: NA),
                    Pair(USER_PROFILE_TYPE, bundle.getString("auth_maturity", NA)),
                    Pair(USER_SUBSCRIPTION_TYPE, bundle.getString("auth_subscription", NA)),
                    Pair(USER_PROFILE_LANGUAGE, getLanguage(bundle.getString("profile_language", NA))),
                    Pair(USER_PLAYBACK_LANGUAGE, getLanguage(bundle.getString("playback_language", NA)))
                )
            )
        }

        // Anonymous users get only the status and the two language entries, with no id, provider
        // or subscription.
        if (userDetails == null) {
            userDetails = EventProperties.from(
                *availablePairs(
                    Pair(USER_AUTH_STATUS, AUTH_STATUS_ANONYMOUS),
                    Pair(USER_PROFILE_LANGUAGE, getLanguage(bundle.getString("profile_language", NA))),
                    Pair(USER_PLAYBACK_LANGUAGE, getLanguage(bundle.getString("playback_language", NA)))
                )
            )
        }

        // PLATFORM is always present, so this group is never empty and is always added.
        val productDetails = EventProperties.from(
            *availablePairs(
                Pair(PLATFORM, ANDROID),
                Pair(PRODUCT_NAME, bundle.getString("brand_name", NA)),
                Pair(ENVIRONMENT, bundle.getString("environment", NA))
            )
        )

        var mediaDetails: EventProperties? = null
        var playerDetails: EventProperties? = null
        var contentDetails: EventProperties? = null
        if (event.name == "video_player_created") {
            // The length is a Long, so it never equals "na" and is always kept. A missing
            // "duration" is sent as 0. The isNotEmpty check therefore never yields null here.
            mediaDetails = availablePairs(
                Pair(MEDIA_NAME, bundle.getString("omniture", NA)),
                Pair(MEDIA_TYPE, getMediaType(bundle.getString("show_type", NA))),
                Pair(MEDIA_DESTINATION_CODE, bundle.getString("destination", NA)),
                Pair(MEDIA_LENGTH, bundle.getLong("duration", 0))
            ).takeIf { it.isNotEmpty() }?.let { EventProperties.from(*it) }
            // The fixed player name keeps this group non-empty even without a resolution.
            playerDetails = availablePairs(
                Pair(PLAYER_NAME, EXOPLAYER),
                Pair(PLAYER_RESOLUTION, bundle.getString("player_resolution", NA))
            ).takeIf { it.isNotEmpty() }?.let { EventProperties.from(*it) }
            // Season and episode numbers are Ints, so they are always kept. A missing key is sent
            // as 0, not dropped.
            contentDetails = availablePairs(
                Pair(CONTENT_ORIGINATOR, bundle.getString("originator", NA)),
                Pair(CONTENT_GENRE, bundle.getString("genre", NA)),
                Pair(CONTENT_CHANNEL, bundle.getString("channel", NA)),
                Pair(CONTENT_TYPE, bundle.getString("media_type", NA)),
                Pair(CONTENT_LANGUAGE, getLanguage(bundle.getString("videoLanguage", NA))),
                Pair(CONTENT_SHOW_NAME, bundle.getString("show_name", NA)),
                Pair(CONTENT_SHOW_SEASON, bundle.getInt("season_no")),
                Pair(CONTENT_SHOW_EPISODE_NUMBER, bundle.getInt("episode_no")),
                Pair(CONTENT_SHOW_EPISODE_NAME, bundle.getString("episode_name", NA))
            ).takeIf { it.isNotEmpty() }?.let { EventProperties.from(*it) }
        }

        var pageDetails: EventProperties? = null
        var articleDetails: EventProperties? = null
        if (event.name == "page_view") {
            // Every value here is a string. If all seven are missing, the group is null and
            // "page_info" is left out.
            pageDetails = availablePairs(
                Pair(PAGE_INFO_TYPE, bundle.getString("page_info_type", NA)),
                Pair(PAGE_INFO_SECTION, bundle.getString("page_info_section", NA)),
                Pair(PAGE_INFO_SUBSECTION1, bundle.getString("page_info_subsection1", NA)),
                Pair(PAGE_INFO_SUBSECTION2, bundle.getString("page_info_subsection2", NA)),
                Pair(PAGE_INFO_SUBSECTION3, bundle.getString("page_info_subsection3", NA)),
                Pair(PAGE_INFO_SUBSECTION4, bundle.getString("page_info_subsection4", NA)),
                Pair(PAGE_INFO_NAME, bundle.getString("page_info_name", NA))
            ).takeIf { it.isNotEmpty() }?.let { EventProperties.from(*it) }
            articleDetails = availablePairs(
                Pair(ARTICLE_INFO_AUTHOR, bundle.getString("article_author", NA)),
                Pair(ARTICLE_INFO_TITLE, bundle.getString("article_title", NA)),
                Pair(ARTICLE_INFO_ID, bundle.getString("article_id", NA))
            ).takeIf { it.isNotEmpty() }?.let { EventProperties.from(*it) }
        }

        // Geo and ISP entries are added on every tracked event, whatever the bundle holds.
        val builder = EventProperties.Builder()
        builder.with(GEO_INFO, EventProperties.GEO_INFO)
        builder.with(ISP_INFO, EventProperties.ISP_INFO)
        // userDetails is non-null by this point. The let only unwraps the nullable var.
        userDetails?.let {
            builder.with(USER_INFO, it)
        }
        builder.with(PRODUCT_INFO, productDetails)
        pageDetails?.let {
            builder.with(PAGE_INFO, it)
        }
        articleDetails?.let {
            builder.with(ARTICLE_INFO, it)
        }
        playerDetails?.let {
            builder.with(PLAYER_INFO, it)
        }
        mediaDetails?.let {
            builder.with(MEDIA_INFO, it)
        }
        contentDetails?.let {
            builder.with(CONTENT_INFO, it)
        }
        return builder.build()
    }

    /**
     * Maps "en" and "fr" in any case to full names and lowercases everything else. For example,
     * "FR" gives "french" and "EN-CA" gives "en-ca". An input of "NA" lowercases to "na", so
     * availablePairs then drops it.
     */
    private fun getLanguage(language: String): String =
        when (language.lowercase()) {
            "en" -> LANGUAGE_ENGLISH
            "fr" -> LANGUAGE_FRENCH
            else -> language.lowercase()
        }

    /**
     * Sets identity only for a non-null id that differs from the last one sent. Repeated events
     * with the same "ais_id" make no identity call. A null id never clears bellId.
     */
    private fun updateBellId(newBellId: String?) {
        newBellId?.takeIf { id -> id != this.bellId }?.let { id ->
            this.bellId = id
            // Uses the same alias key as the provider, so identities set here and at construction
            // share one alias name.
            welredor.setIdentity(listOf(Alias.create(WelredorComponentProvider.BELL_ID, id)))
        }
    }
}
