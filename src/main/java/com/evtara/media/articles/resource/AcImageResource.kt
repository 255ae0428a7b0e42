/*
 * Lists the image keys that article screens expose through the declarative view-model image
 * property type, leaving each platform to map a key to a real drawable; the keys cover icons,
 * placeholders, video player controls, bookmark states, the top-bar logo and trust-section icons.
 */
package com.evtara.media.articles.resource

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

enum class AcImageResource : VMDImageResource {
    NAVIGATE_UP_ICON,
    ARTICLE_IMAGE_PLACEHOLDER,
    AUTHOR_IMAGE_PLACEHOLDER,
    UP_NEXT_PLACEHOLDER,
    ARTICLE_ERROR_ICON,
    FONT_SIZE_ICON,
    SHARE_ICON,
    CLOSE_ICON,
    VIDEO_PLAY_ICON,
    VIDEO_LOCK_ICON,
    VIDEO_PLAYER_PLAY_ICON,
    VIDEO_PLAYER_PAUSE_ICON,
    CHROMECAST_ICON,
    BOOKMARK_ICON,
    BOOKMARK_FILLED_ICON,
    BOOKMARK_FILLED_ICON_SMALL,
    ARTICLE_CLOSE_ICON,
    BIG_RIGHT_CHEVRON_ICON,
    CHEVRON_LEFT_ICON,
    CHEVRON_RIGHT_ICON,
    EXTERNAL_LINK_ICON,
    SPONSOR_IMAGE_PLACEHOLDER,
    TOP_BAR_LOGO,
    TRUST_EDITORIAL_STANDARDS_ICON,
    TRUST_LABEL_MORE_INFORMATION_ICON,
    TRUST_REPORT_AN_ERROR_ICON,
    TRUST_WHY_TRUST_US_ICON,
}
