/*
 * Maps each NewsImageResource value to a composable factory that turns the brand into the Painter
 * to draw. Four builders make the entries: fixed drawable ids, Material ImageVectors, drawables
 * chosen per brand by a lookup function, and one entry that throws when drawn. Each builder is a
 * plain function that only captures its argument in a composable lambda, and that lambda calls a
 * separate @Composable helper. No drawable is loaded until
 * NewsImageResourceProvider.painterForResource invokes the lambda during composition. The JvmName
 * annotation fixes the JVM class name that holds these top-level declarations.
 */
@file:JvmName("NewsImageResourceProviderKt")

package com.evtara.media.news.android.common

import androidx.annotation.DrawableRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import com.evtara.media.news.android.R
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.viewmodel.NewsImageResource

/**
 * Built once, when this file's class is first used; building it only captures ids, vectors and
 * lookup functions, so no image is loaded yet. A key missing from this map makes
 * painterForResource's getValue throw. With mapOf, a key listed twice keeps only its last pair.
 * Several keys share one source: CLOSE_ICON and NARROW_CLOSE_ICON both use Icons.Filled.Close. The
 * brand-specific logo keys such as CTV_NEWS_SETTINGS_LOGO use fixed drawables whatever the brand.
 * Only IMAGE_PLACEHOLDER and CROSS_PROMOTION_LOGO vary with the brand. WIDGET_TUTORIAL_STEP_4_IOS
 * maps to a factory that throws once composed.
 */
val resourceFactories: Map<NewsImageResource, @Composable (NewsBrand) -> Painter> = mapOf(
    NewsImageResource.CLOSE_ICON to vectorPainterFactory(Icons.Filled.Close),
    NewsImageResource.BACK_ARROW_ICON to vectorPainterFactory(Icons.AutoMirrored.Rounded.ArrowBack),
    NewsImageResource.BRAND_TOPBAR_LOGO to resourcePainterFactory(R.drawable.ic_brand_logo),
    NewsImageResource.PROFILE_TOPBAR_ICON to resourcePainterFactory(R.drawable.ic_topbar_profile),
    NewsImageResource.SEARCH_TOPBAR_ICON to resourcePainterFactory(R.drawable.ic_topbar_search),
    NewsImageResource.EXTERNAL_LINK_ICON to resourcePainterFactory(R.drawable.ic_external_link),
    NewsImageResource.CTV_NEWS_SETTINGS_LOGO to resourcePainterFactory(R.drawable.ctv_news_settings_logo),
    NewsImageResource.CP24_SETTINGS_LOGO to resourcePainterFactory(R.drawable.cp24_settings_logo),
    NewsImageResource.BNN_SETTINGS_LOGO to resourcePainterFactory(R.drawable.bnn_settings_logo),
    NewsImageResource.I_HEART_SETTINGS_LOGO to resourcePainterFactory(R.drawable.iheart_settings_logo),
    NewsImageResource.TSN_SETTINGS_LOGO to resourcePainterFactory(R.drawable.tsn_settings_logo),
    NewsImageResource.PLUS_ICON to resourcePainterFactory(R.drawable.ic_plus),
    NewsImageResource.MINUS_ICON to resourcePainterFactory(R.drawable.ic_minus),
    NewsImageResource.ROUND_MINUS_ICON to resourcePainterFactory(R.drawable.ic_round_minus),
    NewsImageResource.FAVORITE_ICON to resourcePainterFactory(R.drawable.ic_favorite),
    NewsImageResource.FAVORITE_FILLED_ICON to resourcePainterFactory(R.drawable.ic_favorite_filled),
    NewsImageResource.SMALL_RIGHT_CHEVRON_ICON to resourcePainterFactory(R.drawable.ic_right_chevron),
    NewsImageResource.SMALL_DOWN_CHEVRON_ICON to resourcePainterFactory(R.drawable.ic_down_chevron),
    NewsImageResource.SEARCH_FIELD_CLEAR_ICON to vectorPainterFactory(Icons.Default.Clear),
    NewsImageResource.DRAG_HANDLE_ICON to resourcePainterFactory(R.drawable.ic_drag_handle),
    NewsImageResource.FLOATING_ADD_ICON to vectorPainterFactory(Icons.Default.Add),
    NewsImageResource.UNDO_ICON to resourcePainterFactory(R.drawable.ic_undo),
    NewsImageResource.CUSTOM_SHARED_ICON to resourcePainterFactory(R.drawable.ic_custom_share),
    NewsImageResource.IMAGE_PLACEHOLDER to brandPainterFactory(::imagePlaceholderResId),
    NewsImageResource.PLAY_ICON to resourcePainterFactory(R.drawable.ic_play),
    NewsImageResource.LOCK_ICON to resourcePainterFactory(R.drawable.ic_lock),
    NewsImageResource.LINK_RIGHT_CHEVRON_ICON to resourcePainterFactory(R.drawable.ic_chevron_right_link),
    NewsImageResource.BIG_RIGHT_CHEVRON_ICON to resourcePainterFactory(R.drawable.ic_big_right_chevron),
    NewsImageResource.BREAKING_NEWS_ICON to resourcePainterFactory(R.drawable.ic_breaking_news),
    NewsImageResource.BREAKING_NEWS_CLOSE to resourcePainterFactory(R.drawable.ic_breaking_news_close),
    NewsImageResource.NARROW_CLOSE_ICON to vectorPainterFactory(Icons.Filled.Close),
    NewsImageResource.SHARE_ICON to resourcePainterFactory(R.drawable.ic_shared),
    NewsImageResource.VERTICAL_IMAGE_PLACEHOLDER to resourcePainterFactory(R.drawable.vertical_image_placeholder),
    NewsImageResource.CUSTOMIZE_ICON to resourcePainterFactory(R.drawable.ic_customize),
    NewsImageResource.GENERIC_ERROR_ICON to resourcePainterFactory(R.drawable.ic_generic_error),
    NewsImageResource.WATCH_ICON to resourcePainterFactory(R.drawable.watch_icon),
    NewsImageResource.SEARCH_INITIAL_STATE_ICON to resourcePainterFactory(R.drawable.ic_search_initial_state),
    NewsImageResource.SEARCH_NO_RESULTS_ICON to resourcePainterFactory(R.drawable.ic_search_no_results),
    NewsImageResource.CTV_NEWS_BRAND_MORE_APP_IMAGE to resourcePainterFactory(R.drawable.ctv_news_brand_more_app_image),
    NewsImageResource.BNN_BRAND_MORE_APP_IMAGE to resourcePainterFactory(R.drawable.bnn_brand_more_app_image),
    NewsImageResource.CP24_BRAND_MORE_APP_IMAGE to resourcePainterFactory(R.drawable.cp24_brand_more_app_image),
    NewsImageResource.IHEART_BRAND_MORE_APP_IMAGE to resourcePainterFactory(R.drawable.iheart_brand_more_app_image),
    NewsImageResource.TSN_BRAND_MORE_APP_IMAGE to resourcePainterFactory(R.drawable.tsn_brand_more_app_image),
    NewsImageResource.NO_INTERNET_ICON to resourcePainterFactory(R.drawable.ic_no_internet),
    NewsImageResource.WEATHER_ICON_TORNADO to resourcePainterFactory(R.drawable.ic_weather_tornado),
    NewsImageResource.WEATHER_ICON_TROPICAL_STORM to resourcePainterFactory(R.drawable.ic_weather_tropical_storm),
    NewsImageResource.WEATHER_ICON_HURRICANE to resourcePainterFactory(R.drawable.ic_weather_hurricane),
    NewsImageResource.WEATHER_ICON_STRONG_STORMS to resourcePainterFactory(R.drawable.ic_weather_strong_storms),
    NewsImageResource.WEATHER_ICON_THUNDERSTORMS to resourcePainterFactory(R.drawable.ic_weather_thunderstorms),
    NewsImageResource.WEATHER_ICON_RAIN_SNOW to resourcePainterFactory(R.drawable.ic_weather_rain_snow),
    NewsImageResource.WEATHER_ICON_RAIN_SLEET to resourcePainterFactory(R.drawable.ic_weather_rain_sleet),
    NewsImageResource.WEATHER_ICON_WINTRY_MIX to resourcePainterFactory(R.drawable.ic_weather_wintry_mix),
    NewsImageResource.WEATHER_ICON_FREEZING_DRIZZLE to resourcePainterFactory(R.drawable.ic_weather_freezing_drizzle),
    NewsImageResource.WEATHER_ICON_DRIZZLE to resourcePainterFactory(R.drawable.ic_weather_drizzle),
    NewsImageResource.WEATHER_ICON_FREEZING_RAIN to resourcePainterFactory(R.drawable.ic_weather_freezing_rain),
    NewsImageResource.WEATHER_ICON_SHOWERS to resourcePainterFactory(R.drawable.ic_weather_showers),
    NewsImageResource.WEATHER_ICON_RAIN to resourcePainterFactory(R.drawable.ic_weather_rain),
    NewsImageResource.WEATHER_ICON_FLURRIES to resourcePainterFactory(R.drawable.ic_weather_flurries),
    NewsImageResource.WEATHER_ICON_SNOW_SHOWERS to resourcePainterFactory(R.drawable.ic_weather_snow_showers),
    NewsImageResource.WEATHER_ICON_BLOWING_DRIFTING_SNOW to resourcePainterFactory(R.drawable.ic_weather_blowing_drifting_snow),
    NewsImageResource.WEATHER_ICON_SNOW to resourcePainterFactory(R.drawable.ic_weather_snow),
    NewsImageResource.WEATHER_ICON_HAIL to resourcePainterFactory(R.drawable.ic_weather_hail),
    NewsImageResource.WEATHER_ICON_SLEET to resourcePainterFactory(R.drawable.ic_weather_sleet),
    NewsImageResource.WEATHER_ICON_BLOWING_DUST_SANDSTORM to resourcePainterFactory(R.drawable.ic_weather_blowing_dust_sandstorm),
    NewsImageResource.WEATHER_ICON_FOGGY to resourcePainterFactory(R.drawable.ic_weather_foggy),
    NewsImageResource.WEATHER_ICON_HAZE to resourcePainterFactory(R.drawable.ic_weather_haze),
    NewsImageResource.WEATHER_ICON_SMOKE to resourcePainterFactory(R.drawable.ic_weather_smoke),
    NewsImageResource.WEATHER_ICON_BREEZY to resourcePainterFactory(R.drawable.ic_weather_breezy),
    NewsImageResource.WEATHER_ICON_WINDY to resourcePainterFactory(R.drawable.ic_weather_windy),
    NewsImageResource.WEATHER_ICON_FRIGID_ICE_CRYSTALS to resourcePainterFactory(R.drawable.ic_weather_frigid_ice_crystals),
    NewsImageResource.WEATHER_ICON_CLOUDY to resourcePainterFactory(R.drawable.ic_weather_cloudy),
    NewsImageResource.WEATHER_ICON_MOSTLY_CLOUDY_27 to resourcePainterFactory(R.drawable.ic_weather_mostly_cloudy_27),
    NewsImageResource.WEATHER_ICON_MOSTLY_CLOUDY_28 to resourcePainterFactory(R.drawable.ic_weather_mostly_cloudy_28),
    NewsImageResource.WEATHER_ICON_PARTLY_CLOUDY_29 to resourcePainterFactory(R.drawable.ic_weather_partly_cloudy_29),
    NewsImageResource.WEATHER_ICON_PARTLY_CLOUDY_30 to resourcePainterFactory(R.drawable.ic_weather_partly_cloudy_30),
    NewsImageResource.WEATHER_ICON_CLEAR to resourcePainterFactory(R.drawable.ic_weather_clear),
    NewsImageResource.WEATHER_ICON_SUNNY to resourcePainterFactory(R.drawable.ic_weather_sunny),
    NewsImageResource.WEATHER_ICON_FAIR_MOSTLY_CLEAR to resourcePainterFactory(R.drawable.ic_weather_fair_mostly_clear),
    NewsImageResource.WEATHER_ICON_FAIR_MOSTLY_SUNNY to resourcePainterFactory(R.drawable.ic_weather_fair_mostly_sunny),
    NewsImageResource.WEATHER_ICON_MIXED_MIXED_HAIL to resourcePainterFactory(R.drawable.ic_weather_mixed_mixed_hail),
    NewsImageResource.WEATHER_ICON_HOT to resourcePainterFactory(R.drawable.ic_weather_hot),
    NewsImageResource.WEATHER_ICON_ISOLATED_THUNDERSTORMS to resourcePainterFactory(R.drawable.ic_weather_isolated_thunderstorms),
    NewsImageResource.WEATHER_ICON_SCATTERED_THUNDERSTORMS_38 to resourcePainterFactory(R.drawable.ic_weather_scattered_thunderstorms_38),
    NewsImageResource.WEATHER_ICON_SCATTERED_SHOWERS_39 to resourcePainterFactory(R.drawable.ic_weather_scattered_showers_39),
    NewsImageResource.WEATHER_ICON_HEAVY_RAIN to resourcePainterFactory(R.drawable.ic_weather_heavy_rain),
    NewsImageResource.WEATHER_ICON_SCATTERED_SNOW_SHOWERS_41 to resourcePainterFactory(R.drawable.ic_weather_scattered_snow_showers_41),
    NewsImageResource.WEATHER_ICON_HEAVY_SNOW to resourcePainterFactory(R.drawable.ic_weather_heavy_snow),
    NewsImageResource.WEATHER_ICON_BLIZZARD to resourcePainterFactory(R.drawable.ic_weather_blizzard),
    NewsImageResource.WEATHER_ICON_NOT_AVAILABLE_44 to resourcePainterFactory(R.drawable.ic_weather_not_available_44),
    NewsImageResource.WEATHER_ICON_SCATTERED_SHOWERS_45 to resourcePainterFactory(R.drawable.ic_weather_scattered_showers_45),
    NewsImageResource.WEATHER_ICON_SCATTERED_SNOW_SHOWERS_46 to resourcePainterFactory(R.drawable.ic_weather_scattered_snow_showers_46),
    NewsImageResource.WEATHER_ICON_SCATTERED_THUNDERSTORMS_47 to resourcePainterFactory(R.drawable.ic_weather_scattered_thunderstorms_47),
    NewsImageResource.WEATHER_MINI_ICON_RAIN_DROP to resourcePainterFactory(R.drawable.weather_mini_icon_rain_drop),
    NewsImageResource.WEATHER_MINI_ICON_WIND to resourcePainterFactory(R.drawable.weather_mini_icon_wind),
    NewsImageResource.WEATHER_MINI_ICON_FOG to resourcePainterFactory(R.drawable.weather_mini_icon_fog),
    NewsImageResource.WEATHER_MINI_ICON_SUN to resourcePainterFactory(R.drawable.weather_mini_icon_sun),
    NewsImageResource.WEATHER_MINI_ICON_MOON to resourcePainterFactory(R.drawable.weather_mini_icon_moon),
    NewsImageResource.WIDGET_TUTORIAL_STEP_2 to resourcePainterFactory(R.drawable.ic_widget_add),
    NewsImageResource.WIDGET_TUTORIAL_STEP_4_IOS to unavailablePainterFactory(NewsImageResource.WIDGET_TUTORIAL_STEP_4_IOS),
    NewsImageResource.BOOKMARK_ICON to resourcePainterFactory(R.drawable.ic_bookmark),
    NewsImageResource.BOOKMARK_FILLED_ICON to resourcePainterFactory(R.drawable.ic_bookmark_filled),
    NewsImageResource.BOOKMARKS_EMPTY_ICON to resourcePainterFactory(R.drawable.ic_bookmarks_empty),
    NewsImageResource.PUSH_NOTIFICATION_EXAMPLE to resourcePainterFactory(R.drawable.push_notification),
    NewsImageResource.CROSS_PROMOTION_LOGO to brandPainterFactory(::crossPromotionLogoResId),
)

/**
 * Captures the brand-to-drawable lookup rather than an id, so the drawable is picked on each call
 * from the brand the provider passes. For example, IMAGE_PLACEHOLDER with NewsBrand.CP24 runs
 * imagePlaceholderResId and loads image_placeholder_cp24.
 */
private fun brandPainterFactory(resource: (NewsBrand) -> Int): @Composable (NewsBrand) -> Painter =
    { brand -> brandPainter(resource, brand) }

/**
 * The lookup is a plain function, so it runs inside composition without being composable; its id
 * then goes to painterResource, which loads the drawable.
 */
@Composable
private fun brandPainter(resource: (NewsBrand) -> Int, brand: NewsBrand): Painter =
    painterResource(resource(brand))

/**
 * Wraps a Material ImageVector. The brand travels along only to match the map's lambda type;
 * vectorPainter ignores it.
 */
private fun vectorPainterFactory(vector: ImageVector): @Composable (NewsBrand) -> Painter =
    { brand -> vectorPainter(vector, brand) }

/**
 * Brand is unused here; all brands draw the same vector.
 */
@Composable
private fun vectorPainter(vector: ImageVector, brand: NewsBrand): Painter {
    // rememberVectorPainter keeps the painter in the composition at this call site, so a
    // recomposition with the same vector does not rebuild it.
    return rememberVectorPainter(vector)
}

private fun resourcePainterFactory(@DrawableRes resource: Int): @Composable (NewsBrand) -> Painter =
        { brand -> resourcePainter(resource, brand) }

/**
 * Brand is taken only to fit the factory's lambda shape and is ignored, so every brand gets the
 * same drawable.
 */
@Composable
private fun resourcePainter(resource: Int, brand: NewsBrand): Painter {
    // painterResource reads the id from the current composition's resources; an id with no
    // matching drawable fails at this point, not when the map is built.
    return painterResource(resource)
}

/**
 * Lets the map keep an entry for a resource with no asset on this platform. Building the factory
 * does nothing harmful; only invoking it fails.
 */
private fun unavailablePainterFactory(resource: NewsImageResource): @Composable (NewsBrand) -> Painter =
    { brand -> unavailablePainter(resource, brand) }

@Composable
private fun unavailablePainter(resource: NewsImageResource, brand: NewsBrand): Painter {
    // Throws NotImplementedError during composition, with the resource's string form in the
    // message. The error is not caught in painterForResource, so it reaches whichever composable
    // asked for the resource.
    throw NotImplementedError("Resource not available: $resource")
}

/**
 * Chooses the placeholder drawable for the given brand.
 */
@DrawableRes
private fun imagePlaceholderResId(brand: NewsBrand): Int {
    // This when is an expression with no else branch, so it compiles only while it covers every
    // NewsBrand value; adding a brand fails the build until a branch is added here.
    return when (brand) {
        NewsBrand.CTV_NEWS -> R.drawable.image_placeholder_ctvnews
        NewsBrand.CP24 -> R.drawable.image_placeholder_cp24
        NewsBrand.BNN -> R.drawable.image_placeholder_bnn
    }
}

/**
 * Chooses the cross-promotion logo per brand, in the same exhaustive way as imagePlaceholderResId;
 * a new NewsBrand value needs a branch in both functions.
 */
@DrawableRes
private fun crossPromotionLogoResId(brand: NewsBrand): Int {
    // Each branch returns a distinct drawable, so CTV_NEWS, CP24 and BNN each show their own logo
    // when CROSS_PROMOTION_LOGO is drawn.
    return when (brand) {
        NewsBrand.CTV_NEWS -> R.drawable.cross_promotion_ctvnews_logo
        NewsBrand.CP24 -> R.drawable.cross_promotion_cp24_logo
        NewsBrand.BNN -> R.drawable.cross_promotion_bnn_logo
    }
}
