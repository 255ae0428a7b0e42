/*
 * Defines named translation keys for article screens. Each key is a value that carries only the
 * lookup string a KWordKey consumer uses to fetch localized text. The companion object holds the
 * fixed set of keys as shared, immutable instances, created once when the companion is first used.
 * valueOf turns any string back into a key, and name exposes that same string, so a key can be
 * rebuilt from its string form.
 */
package com.evtara.media.articles.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * As a data class, two instances are equal and hash alike exactly when their translationKey
 * strings match. This is what lets keys built at runtime stand in for the constants below in maps
 * and comparisons.
 */
data class AcKWordTranslation(override val translationKey: String) : KWordKey {
    /**
     * Each constant here uses its property name in lower case as its key; for example,
     * AC_RETRY_BUTTON holds "ac_retry_button". Keeping that pattern lets a maintainer predict the
     * key string from the constant and the reverse. valueOf does not consult this list, so a new
     * key needs only a new val here and no other change in this class.
     */
    companion object {
        val AC_MORE_STORIES = AcKWordTranslation("ac_more_stories")
        val AC_MORE_STORIES_LEADER = AcKWordTranslation("ac_more_stories_leader")
        val AC_ADVERTISEMENT_ACCESSIBILITY =
                AcKWordTranslation("ac_advertisement_accessibility")
        val AC_ARTICLE_SWIPE_NAVIGATION_TUTORIAL =
                AcKWordTranslation("ac_article_swipe_navigation_tutorial")
        val AC_ERROR_NOT_FOUND = AcKWordTranslation("ac_error_not_found")
        val AC_ERROR_INTERNET = AcKWordTranslation("ac_error_internet")
        val AC_ERROR_UNKNOWN = AcKWordTranslation("ac_error_unknown")
        val AC_ERROR_BOOKMARK_NO_LONGER_AVAILABLE = AcKWordTranslation("ac_error_bookmark_no_longer_available")
        val AC_RETRY_BUTTON = AcKWordTranslation("ac_retry_button")
        val AC_NEXT_ARTICLE_ACCESSIBILITY =
                AcKWordTranslation("ac_next_article_accessibility")
        val AC_NEXT_ARTICLE = AcKWordTranslation("ac_next_article")
        val AC_PREVIOUS_ARTICLE = AcKWordTranslation("ac_previous_article")
        val AC_PREVIOUS_ARTICLE_ACCESSIBILITY =
                AcKWordTranslation("ac_previous_article_accessibility")
        /**
         * Android and iOS get separate keys for the back button's accessibility text. This class
         * does not pick between them, so the caller must choose the one for its platform.
         */
        val AC_GO_BACK_BUTTON_ACCESSIBILITY_ANDROID =
                AcKWordTranslation("ac_go_back_button_accessibility_android")
        val AC_GO_BACK_BUTTON_ACCESSIBILITY_IOS =
                AcKWordTranslation("ac_go_back_button_accessibility_ios")
        val AC_ARTICLE_SWIPE_UP_TO_DISMISS_TUTORIAL =
                AcKWordTranslation("ac_article_swipe_up_to_dismiss_tutorial")
        val AC_READ_MORE_IN_THE_APP =
                AcKWordTranslation("ac_read_more_in_the_app")
        val AC_CHROMECAST_CASTING =
                AcKWordTranslation("ac_chromecast_casting")
        val AC_BOOKMARK_BUTTON_TEXT =
                AcKWordTranslation("ac_bookmark_button_text")
        val AC_BOOKMARK_BUTTON_ACCESSIBILITY =
                AcKWordTranslation("ac_bookmark_button_accessibility")
        val AC_UNBOOKMARK_BUTTON_ACCESSIBILITY =
                AcKWordTranslation("ac_unbookmark_button_accessibility")
        val AC_BOOKMARK_BUTTON_VALUE_ON =
                AcKWordTranslation("ac_bookmark_button_value_on")
        val AC_BOOKMARK_BUTTON_VALUE_OFF =
                AcKWordTranslation("ac_bookmark_button_value_off")
        val AC_BOOKMARK_ADDED_LOCATION =
                AcKWordTranslation("ac_bookmark_added_location")
        val AC_BOOKMARK_ADDED_MESSAGE =
                AcKWordTranslation("ac_bookmark_added_message")
        val AC_FONT_SIZE_BUTTON_ACCESSIBILITY =
                AcKWordTranslation("ac_font_size_button_accessibility")
        /**
         * The four font size options are separate keys with no order or index in this class, so
         * any order they are shown in comes from the caller.
         */
        val AC_FONT_SIZE_SMALL = AcKWordTranslation("ac_font_size_small")
        val AC_FONT_SIZE_MEDIUM = AcKWordTranslation("ac_font_size_medium")
        val AC_FONT_SIZE_LARGE = AcKWordTranslation("ac_font_size_large")
        val AC_FONT_SIZE_SYSTEM = AcKWordTranslation("ac_font_size_system")
        val AC_SELECTED_FONT_SIZE_ITEM_ACCESSIBILITY =
                AcKWordTranslation("ac_selected_font_size_item_accessibility")
        val AC_VIDEO_PLAYER_ACCESSIBILITY =
                AcKWordTranslation("ac_video_player_accessibility")
        val AC_VIDEO_LIVE = AcKWordTranslation("ac_video_live")
        val AC_VIDEO_NOW_PLAYING =
                AcKWordTranslation("ac_video_now_playing")
        val AC_VIDEO_PLAY = AcKWordTranslation("ac_video_play")
        val AC_VIDEO_UP_NEXT = AcKWordTranslation("ac_video_up_next")
        val AC_LOADING_ARTICLE_ACCESSIBILITY =
                AcKWordTranslation("ac_loading_article_accessibility")
        val AC_PUBLISHED_AT = AcKWordTranslation("ac_published_at")
        val AC_ACCESSIBILITY_PUBLISHED =
                AcKWordTranslation("ac_accessibility_published")
        val AC_CLOSE = AcKWordTranslation("ac_close")
        val AC_CLOSE_ARTICLE = AcKWordTranslation("ac_close_article")
        val AC_PHOTO_GALLERY_TITLE =
                AcKWordTranslation("ac_photo_gallery_title")
        val AC_TRUST_CLARIFICATION_TITLE =
                AcKWordTranslation("ac_trust_clarification_title")
        val AC_TRUST_CORRECTION_TITLE =
                AcKWordTranslation("ac_trust_correction_title")
        val AC_SOCIAL_EMBED_ACCESSIBILITY =
                AcKWordTranslation("ac_social_embed_accessibility")
        val AC_ACCESSIBILITY_OPENS_IN_BROWSER =
                AcKWordTranslation("ac_accessibility_opens_in_browser")
        val AC_ACCESSIBILITY_INFO_BUTTON =
                AcKWordTranslation("ac_accessibility_info_button")
        /**
         * Brand names are ordinary keys, so their displayed text comes from the translation source
         * like any other string rather than being written into this code.
         */
        val AC_BRAND_NAME_RDS = AcKWordTranslation("ac_brand_name_rds")
        val AC_BRAND_NAME_CTV_NEWS =
                AcKWordTranslation("ac_brand_name_ctv_news")
        val AC_BRAND_NAME_CP24 = AcKWordTranslation("ac_brand_name_cp24")
        val AC_BRAND_NAME_BNN = AcKWordTranslation("ac_brand_name_bnn")
        val AC_BRAND_NAME_TSN = AcKWordTranslation("ac_brand_name_tsn")
        val AC_LEARN_MORE = AcKWordTranslation("ac_learn_more")
        val AC_OPEN = AcKWordTranslation("ac_open")
        val AC_UP_NEXT = AcKWordTranslation("ac_up_next")
        val AC_TRUST_REPORT_AN_ERROR =
                AcKWordTranslation("ac_trust_report_an_error")
        val AC_TRUST_EDITORIAL_STANDARDS =
                AcKWordTranslation("ac_trust_editorial_standards")
        val AC_TRUST_WHY_TRUST_US =
                AcKWordTranslation("ac_trust_why_trust_us")
        val AC_LEADER_PROFILE_SPOUSE =
                AcKWordTranslation("ac_leader_profile_spouse")
        val AC_LEADER_PROFILE_AGE = AcKWordTranslation("ac_leader_profile_age")
        val AC_LEADER_PROFILE_BIRTHPLACE =
                AcKWordTranslation("ac_leader_profile_birthplace")
        val AC_LEADER_PROFILE_CHILDREN =
                AcKWordTranslation("ac_leader_profile_children")
        val AC_LEADER_PROFILE_RIDING =
                AcKWordTranslation("ac_leader_profile_riding")
        val AC_LEADER_PROFILE_ABOUT =
                AcKWordTranslation("ac_leader_profile_about")
        val AC_MORE_FROM = AcKWordTranslation("ac_more_from")
        val AC_MORE_PHOTO_GALLERIES =
                AcKWordTranslation("ac_more_photo_galleries")
        val AC_SHARE = AcKWordTranslation("ac_share")
        val AC_SOCIAL_TWITTER = AcKWordTranslation("ac_social_twitter")
        val AC_SOCIAL_FACEBOOK = AcKWordTranslation("ac_social_facebook")
        val AC_SOCIAL_INSTAGRAM = AcKWordTranslation("ac_social_instagram")
        val AC_SOCIAL_SPOTIFY = AcKWordTranslation("ac_social_spotify")
        val AC_SOCIAL_YOUTUBE = AcKWordTranslation("ac_social_youtube")
        val AC_SOCIAL_TIKTOK = AcKWordTranslation("ac_social_tiktok")
        val AC_TOP_BAR_BRAND_LOGO =
                AcKWordTranslation("ac_top_bar_brand_logo")

        /**
         * Builds a new instance from the given string without checking it against the constants
         * above, so an unknown string still yields a usable key. Because equality is by value,
         * valueOf("ac_open") == AC_OPEN is true while valueOf("ac_open") === AC_OPEN is false, so
         * compare keys with == only. The return type is widened to KWordKey, so callers get the
         * interface rather than this class.
         */
        fun valueOf(translationKey: String): KWordKey {
            return AcKWordTranslation(translationKey)
        }
    }

    /**
     * Returns translationKey unchanged, so valueOf(key.name) rebuilds a key equal to the original;
     * for example, AC_SHARE.name is "ac_share".
     */
    val name: String get() = this.translationKey
}
