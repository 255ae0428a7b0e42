package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colors used in the Feed.
 *
 * @property [primary] The primary brand color.
 * @property [brandText] The brand text color.
 * @property [primaryBackground] The primary background color.
 * @property [secondaryBackground] The secondary background color.
 * @property [tertiaryBackground] The tertiary background color.
 * @property [primaryText] The primary text color.
 * @property [secondaryText] The secondary text color.
 * @property [primaryBorder] The primary border color.
 * @property [secondaryBorder] The secondary border color.
 * @property [tertiaryBorder] The tertiary border color.
 * @property [onPrimaryBackground] The on primary background color.
 * @property [primaryImageTintColor] The primary tint color use to override drawable resource color.
 * @property [promoImageOverlayTextColor] The color of overlay text depending on its background color.
 * @property [promoImageOverlayBackgroundColor] The background color of overlay text.
 * @property [promoImageOverlayLiveBackgroundColor] The background color of on live overlay text.
 */
@Immutable
class FeedColorScheme(
    val primary: Color = Color.Unspecified,
    val brandText: Color = Color.Unspecified,
    val primaryBackground: Color = Color.Unspecified,
    val secondaryBackground: Color = Color.Unspecified,
    val tertiaryBackground: Color = Color.Unspecified,
    val primaryText: Color = Color.Unspecified,
    val secondaryText: Color = Color.Unspecified,
    val primaryBorder: Color = Color.Unspecified,
    val secondaryBorder: Color = Color.Unspecified,
    val tertiaryBorder: Color = Color.Unspecified,
    val onPrimaryBackground: Color = Color.Unspecified,
    val primaryImageTintColor: Color = Color.Unspecified,
    val promoImageOverlayTextColor: Color = Color.Unspecified,
    val promoImageOverlayBackgroundColor: Color = Color.Unspecified,
    val promoImageOverlayLiveBackgroundColor: Color = Color.Unspecified,
)
