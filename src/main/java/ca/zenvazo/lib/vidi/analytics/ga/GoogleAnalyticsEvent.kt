/*
 * Defines a fixed catalogue of analytics events, each holding the action, label and category
 * strings that Tracker.send copies into an event hit. Player buttons, captions, fullscreen and
 * watch milestones share the PlayerAction label and PlayerInteraction category. Pause-ad entries
 * use the UserAction and UserInteraction pair instead.
 */
package ca.zenvazo.lib.vidi.analytics.ga

@Suppress("UNUSED")
enum class GoogleAnalyticsEvent(val action: String, val label: String, val category: String) {

    EVENT_PLAY_UNIQUE("play_unique", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_PAUSE("pause_click", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_FORWARD("forward_button_click", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_REWIND("rewind_button_click", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_INFO("info_button_click", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_LOE("listofepisodes_click", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_CHROMECAST("chromecast_button_click", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_ZOOM_ON("fullscreen_button_click_on", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_ZOOM_OFF("fullscreen_button_click_off", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_CC_ON("cc_button_click_on", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_CC_OFF("cc_button_click_off", "Android~PlayerAction", "PlayerInteraction"),
    /**
     * Watch milestones are at 30, 50 and 70 percent, one constant each.
     */
    EVENT_VIDEO_WATCH_30("video_watch_30pc", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_VIDEO_WATCH_50("video_watch_50pc", "Android~PlayerAction", "PlayerInteraction"),
    EVENT_VIDEO_WATCH_70("video_watch_70pc", "Android~PlayerAction", "PlayerInteraction"),
    /**
     * Pause-ad actions step through 5, 30, 60, 90 and 120 seconds, with a final entry for anything
     * past 120.
     */
    EVENT_PAUSE_AD_5S("pause_ads_5sec", "Android~UserAction", "UserInteraction"),
    EVENT_PAUSE_AD_30S("pause_ads_30sec", "Android~UserAction", "UserInteraction"),
    EVENT_PAUSE_AD_60S("pause_ads_60sec", "Android~UserAction", "UserInteraction"),
    EVENT_PAUSE_AD_90S("pause_ads_90sec", "Android~UserAction", "UserInteraction"),
    EVENT_PAUSE_AD_120S("pause_ads_120sec", "Android~UserAction", "UserInteraction"),
    EVENT_PAUSE_AD_PLUS_120S("pause_ads_plus_120sec", "Android~UserAction", "UserInteraction");
}
