/*
 * Builds the light and dark color palettes for each news brand as NewsColorScheme values and
 * exposes a scheme to composables through LocalNewsColors. Each of the six builder functions fills
 * the NewsColorScheme constructor by named arguments from Color extension tokens. The two selector
 * functions at the end map a NewsBrand to the matching builder. The selectors choose only by
 * brand, so the choice between light and dark rests with whoever calls them. No state is kept
 * between calls, and each builder constructs a new scheme every time it runs.
 */
package com.evtara.media.news.android.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.evtara.media.news.base.bootstrap.NewsBrand

/**
 * Static CompositionLocal: when the provided value is replaced, everything inside the provider
 * recomposes, not only the composables that read it. When no provider sits above a reader, the
 * ::emptyColorScheme factory supplies the value, so a read never fails but yields every color at
 * its constructor default.
 */
public val LocalNewsColors: ProvidableCompositionLocal<NewsColorScheme> = staticCompositionLocalOf(::emptyColorScheme)

// Every color left at its default value
fun emptyColorScheme(): NewsColorScheme {
    // The no-argument call compiles only because every NewsColorScheme parameter has a default.
    // The builders below rely on the same defaults for any role they leave out, such as
    // outlineVariant in both BNN schemes.
    return NewsColorScheme()
}

@Composable
fun createBnnLightScheme(): NewsColorScheme {
    // The arguments are named, so neither their order nor the grouping comments matter to the
    // compiler; the dark builders list tonal, onTonal and others in a different order with the
    // same effect. outlineVariant is not passed here, so it takes the constructor default.
    // Black.copy(0.7f) keeps black's RGB and sets alpha to 0.7, i.e. 70 percent opaque.
    return NewsColorScheme(
        // Primary colors
        primary = Color.blue60,
        onPrimary = Color.White,
        primaryContainer = Color.blue5,
        onPrimaryContainer = Color.blue60,
        secondaryContainer = Color.gray80,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.gray15,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.red40,
        onError = Color.red40,
        negative = Color.White,
        onNegative = Color.gray10,
        tonal = Color.blue10,
        onTonal = Color.blue60,
        secondaryTonal = Color.blue5,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.gray97.copy(0.9f),
        transparent = Color.Black,

        // Surface colors
        surface = Color.gray50,
        surfaceContainer = Color.gray50,
        fixedLight = Color.White,
        fixedHeader = Color.blue60,
        fixedFooter = Color.blue60,
        positiveContainer = Color.green30,
        onPositiveContainer = Color.red50,
        onPositiveNavigationContainer = Color.blue60,
        positive = Color.blue60,
        onPositive = Color.gray50,
        icon = Color.Black,
        fixedHeaderFooter = Color.White,
        fixedContainer = Color.blue60,
        onFixedContainer = Color.White,
        onFixedSecondaryContainer = Color.gray30,
        onFixedNavigationContainer = Color.gray50,
        fixedPositive = Color.blue60,
        secondaryTonalContainer = Color.blue5,
        onSecondaryTonalContainer = Color.blue60,
        secondaryOutlineContainer = Color.red40,
        onSecondaryError = Color.gray40,
        onSecondaryOutlineContainer = Color.gray15,
        secondaryErrorContainer = Color.blue60,
        onSecondaryErrorContainer = Color.gray50,
        secondaryPrimaryContainer = Color.blue50,
        secondaryContainerText = Color.Black,
        onContainer = Color.gray50,
        onNavigationContainer = Color.blue60,
        onNavigationContainerText = Color.green30,
        onErrorContainer = Color.red50,
        onPrimaryContainerText = Color.gray30,
        tertiaryText = Color.gray5,
        secondaryText = Color.White,
        onPrimaryNavigationContainer = Color.blue20,
        secondaryTextIcon = Color.gray50,
        positiveHeadingText = Color.gray20,
        onFixedLight = Color.White,
        headingText = Color.White
    )
}

/**
 * BNN dark palette. It keeps primary at blue60 as in the light one, but moves surface and
 * surfaceContainer from gray50 to gray20 and onPrimary from White to gray90.
 */
@Composable
fun createBnnDarkScheme(): NewsColorScheme {
    // Like the BNN light call, this omits outlineVariant, so both BNN modes get the constructor
    // default for that role, while the CP24 and CTV News builders set it explicitly. The trailing
    // comma after headingText is allowed by Kotlin and changes nothing.
    return NewsColorScheme(
        // Primary colors
        primary = Color.blue60,
        onPrimary = Color.gray90,
        primaryContainer = Color.blue95,
        onPrimaryContainer = Color.blue60,
        secondaryContainer = Color.blue90,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.gray90,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.red40,
        onError = Color.red40,
        negative = Color.White,
        onNegative = Color.Black,
        secondaryTonal = Color.blue95,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.gray80.copy(0.9f),
        tonal = Color.blue60,
        onTonal = Color.blue85,
        transparent = Color.gray10,

        // Surface colors
        surface = Color.gray20,
        surfaceContainer = Color.gray20,
        fixedLight = Color.White,
        fixedHeader = Color.blue50,
        fixedFooter = Color.blue50,
        positiveContainer = Color.green50,
        onPositiveContainer = Color.red30,
        onPositiveNavigationContainer = Color.blue30,
        positive = Color.White,
        onPositive = Color.gray20,
        icon = Color.Black,
        fixedHeaderFooter = Color.White,
        fixedContainer = Color.blue50,
        onFixedContainer = Color.White,
        onFixedSecondaryContainer = Color.gray10,
        onFixedNavigationContainer = Color.gray10,
        fixedPositive = Color.blue50,
        secondaryTonalContainer = Color.blue80,
        onSecondaryTonalContainer = Color.blue60,
        onSecondaryError = Color.blue80,
        secondaryOutlineContainer = Color.red40,
        onSecondaryOutlineContainer = Color.gray20,
        secondaryErrorContainer = Color.blue50,
        onSecondaryErrorContainer = Color.gray20,
        secondaryPrimaryContainer = Color.blue60,
        onContainer = Color.gray20,
        secondaryContainerText = Color.White,
        onNavigationContainer = Color.White,
        onNavigationContainerText = Color.green50,
        onErrorContainer = Color.red30,
        onPrimaryContainerText = Color.gray30,
        tertiaryText = Color.gray5,
        secondaryText = Color.White,
        onPrimaryNavigationContainer = Color.blue60,
        secondaryTextIcon = Color.gray10,
        positiveHeadingText = Color.gray80,
        onFixedLight = Color.White,
        headingText = Color.White,
    )
}

/**
 * CP24 light palette, built around red60 as primary where the BNN palettes use blue60. Some roles
 * still take blue tokens here, for example fixedFooter and onPositiveNavigationContainer at
 * blue60.
 */
@Composable
fun createCp24LightScheme(): NewsColorScheme {
    // tonal is Black at 0.85 alpha, the same value as scrim. secondaryContainer, secondaryTonal
    // and secondaryTonalContainer all take opaque Black, while fixedContainer is White.
    // outlineVariant is passed explicitly as gray40.
    return NewsColorScheme(
        // Primary colors
        primary = Color.red60,
        onPrimary = Color.White,
        primaryContainer = Color.gray5,
        onPrimaryContainer = Color.red60,
        secondaryContainer = Color.Black,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.gray15,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.red40,
        onError = Color.red40,
        negative = Color.White,
        onNegative = Color.gray10,
        tonal = Color.Black.copy(0.85f),
        onTonal = Color.red60,
        secondaryTonal = Color.Black,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.gray97.copy(0.9f),
        transparent = Color.Black,

        // Surface colors
        surface = Color.gray50,
        surfaceContainer = Color.gray50,
        fixedLight = Color.White,
        fixedHeader = Color.Black,
        fixedFooter = Color.blue60,
        positiveContainer = Color.green30,
        onPositiveContainer = Color.red50,
        onPositiveNavigationContainer = Color.blue60,
        positive = Color.White,
        onPositive = Color.gray20,
        icon = Color.Black,
        fixedHeaderFooter = Color.White,
        fixedContainer = Color.White,
        onFixedContainer = Color.White,
        onFixedSecondaryContainer = Color.gray40,
        onFixedNavigationContainer = Color.gray50,
        fixedPositive = Color.red60,
        secondaryTonalContainer = Color.Black,
        onSecondaryTonalContainer = Color.red60,
        onSecondaryError = Color.gray40,
        secondaryOutlineContainer = Color.red40,
        outlineVariant = Color.gray40,
        onSecondaryOutlineContainer = Color.gray15,
        secondaryErrorContainer = Color.red60,
        onSecondaryErrorContainer = Color.gray50,
        secondaryPrimaryContainer = Color.red50,
        secondaryContainerText = Color.Black,
        onContainer = Color.gray20,
        onNavigationContainer = Color.red60,
        onNavigationContainerText = Color.green30,
        onErrorContainer = Color.red50,
        onPrimaryContainerText = Color.gray30,
        tertiaryText = Color.gray5,
        secondaryText = Color.White,
        onPrimaryNavigationContainer = Color.gray20,
        secondaryTextIcon = Color.gray20,
        positiveHeadingText = Color.gray20,
        onFixedLight = Color.White,
        headingText = Color.White
    )
}

/**
 * CP24 dark palette. primary stays red60 and onPrimary becomes gray95, while primaryContainer,
 * secondaryContainer, secondaryOutline and secondaryTonal all move to gray85.
 */
@Composable
fun createCp24DarkScheme(): NewsColorScheme {
    // tonal here is gray85 at 0.85 alpha, so whatever lies beneath shows through, unlike the
    // opaque gray85 of secondaryTonal. shareContainer is gray80 at 0.9 alpha, the value all three
    // dark builders give it, against gray97 at 0.9 in every light builder.
    return NewsColorScheme(
        // Primary colors
        primary = Color.red60,
        onPrimary = Color.gray95,
        primaryContainer = Color.gray85,
        onPrimaryContainer = Color.red60,
        secondaryContainer = Color.gray85,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.gray85,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.red40,
        onError = Color.red40,
        negative = Color.White,
        onNegative = Color.Black,
        secondaryTonal = Color.gray85,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.gray80.copy(0.9f),
        tonal = Color.gray85.copy(0.85f),
        onTonal = Color.red60,
        transparent = Color.gray10,

        // Surface colors
        surface = Color.gray20,
        surfaceContainer = Color.gray20,
        fixedLight = Color.gray10,
        fixedHeader = Color.gray10,
        fixedFooter = Color.blue50,
        positiveContainer = Color.green50,
        onPositiveContainer = Color.red30,
        onPositiveNavigationContainer = Color.blue30,
        positive = Color.White,
        onPositive = Color.gray20,
        icon = Color.Black,
        fixedHeaderFooter = Color.White,
        fixedContainer = Color.White,
        onFixedContainer = Color.White,
        onFixedSecondaryContainer = Color.gray40,
        onFixedNavigationContainer = Color.gray10,
        fixedPositive = Color.red60,
        secondaryTonalContainer = Color.gray40,
        onSecondaryTonalContainer = Color.red60,
        onSecondaryError = Color.gray30,
        secondaryOutlineContainer = Color.red40,
        outlineVariant = Color.gray40,
        onSecondaryOutlineContainer = Color.gray20,
        secondaryErrorContainer = Color.red60,
        onSecondaryErrorContainer = Color.gray20,
        secondaryPrimaryContainer = Color.red50,
        secondaryContainerText = Color.White,
        onContainer = Color.gray20,
        onNavigationContainer = Color.red60,
        onNavigationContainerText = Color.green50,
        onErrorContainer = Color.red30,
        onPrimaryContainerText = Color.gray30,
        tertiaryText = Color.gray5,
        secondaryText = Color.White,
        onPrimaryNavigationContainer = Color.gray20,
        secondaryTextIcon = Color.gray20,
        positiveHeadingText = Color.gray80,
        onFixedLight = Color.White,
        headingText = Color.White
    )
}

/**
 * CTV News light palette, built on blue55 where BNN uses blue60. primary, onPrimaryContainer,
 * fixedHeader, fixedFooter, fixedContainer and fixedPositive all take blue55.
 */
@Composable
fun createCtvNewsLightScheme(): NewsColorScheme {
    // tonal is blue85 at 0.9 alpha, with onTonal White. This is the only light palette that sets
    // secondaryText to a blue token (blue55) and onContainer to White; BNN light uses White and
    // gray50 for those two, and CP24 light uses White and gray20. outlineVariant is gray30 here
    // against gray40 in both CP24 schemes.
    return NewsColorScheme(
        // Primary colors
        primary = Color.blue55,
        onPrimary = Color.White,
        primaryContainer = Color.blue5,
        onPrimaryContainer = Color.blue55,
        secondaryContainer = Color.blue85,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.gray15,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.red40,
        onError = Color.red40,
        negative = Color.White,
        onNegative = Color.gray10,
        tonal = Color.blue85.copy(0.9f),
        onTonal = Color.White,
        secondaryTonal = Color.blue5,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.gray97.copy(0.9f),
        transparent = Color.Black,

        // Surface colors
        surface = Color.gray50,
        surfaceContainer = Color.gray50,
        fixedLight = Color.White,
        fixedHeader = Color.blue55,
        fixedFooter = Color.blue55,
        positiveContainer = Color.green30,
        onPositiveContainer = Color.red50,
        onPositiveNavigationContainer = Color.blue55,
        positive = Color.White,
        onPositive = Color.White,
        icon = Color.Black,
        fixedHeaderFooter = Color.White,
        fixedContainer = Color.blue55,
        onFixedContainer = Color.White,
        onFixedSecondaryContainer = Color.gray30,
        onFixedNavigationContainer = Color.gray50,
        fixedPositive = Color.blue55,
        secondaryTonalContainer = Color.blue5,
        onSecondaryTonalContainer = Color.blue55,
        onSecondaryError = Color.gray40,
        secondaryOutlineContainer = Color.red40,
        outlineVariant = Color.gray30,
        onSecondaryOutlineContainer = Color.gray15,
        secondaryErrorContainer = Color.blue55,
        onSecondaryErrorContainer = Color.gray50,
        secondaryPrimaryContainer = Color.blue50,
        secondaryContainerText = Color.Black,
        onContainer = Color.White,
        onNavigationContainer = Color.White,
        onNavigationContainerText = Color.green30,
        onErrorContainer = Color.red50,
        onPrimaryContainerText = Color.gray30,
        tertiaryText = Color.gray5,
        secondaryText = Color.blue55,
        onPrimaryNavigationContainer = Color.blue20,
        secondaryTextIcon = Color.gray50,
        positiveHeadingText = Color.gray20,
        onFixedLight = Color.White,
        headingText = Color.White
    )
}

/**
 * CTV News dark palette. It keeps blue55 for primary and fixedPositive, but moves fixedHeader and
 * fixedContainer to gray10 and fixedFooter to blue50.
 */
@Composable
fun createCtvNewsDarkScheme(): NewsColorScheme {
    // surface and surfaceContainer are gray15 here, while the BNN and CP24 dark palettes use
    // gray20. tonal keeps the light value of blue85 at 0.9 alpha, and onTonal is blue85 at full
    // opacity, so in this scheme the two differ only by alpha.
    return NewsColorScheme(
        // Primary colors
        primary = Color.blue55,
        onPrimary = Color.gray95,
        primaryContainer = Color.blue93,
        onPrimaryContainer = Color.blue55,
        secondaryContainer = Color.blue85,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.blue85,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.red40,
        onError = Color.red40,
        negative = Color.White,
        onNegative = Color.Black,
        tonal = Color.blue85.copy(0.9f),
        onTonal = Color.blue85,
        secondaryTonal = Color.blue93,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.gray80.copy(0.9f),
        transparent = Color.gray10,

        // Surface colors
        surface = Color.gray15,
        surfaceContainer = Color.gray15,
        fixedLight = Color.White,
        fixedHeader = Color.gray10,
        fixedFooter = Color.blue50,
        positiveContainer = Color.green50,
        onPositiveContainer = Color.red30,
        onPositiveNavigationContainer = Color.gray10,
        positive = Color.White,
        onPositive = Color.White,
        icon = Color.Black,
        fixedContainer = Color.gray10,
        onFixedContainer = Color.White,
        fixedHeaderFooter = Color.White,
        onFixedSecondaryContainer = Color.gray40,
        onFixedNavigationContainer = Color.gray10,
        fixedPositive = Color.blue55,
        secondaryTonalContainer = Color.blue80,
        onSecondaryTonalContainer = Color.blue55,
        onSecondaryError = Color.gray20,
        outlineVariant = Color.gray40,
        secondaryOutlineContainer = Color.red40,
        onSecondaryOutlineContainer = Color.gray20,
        secondaryErrorContainer = Color.blue55,
        secondaryPrimaryContainer = Color.blue60,
        onContainer = Color.White,
        onSecondaryErrorContainer = Color.gray20,
        secondaryContainerText = Color.White,
        onNavigationContainer = Color.White,
        onNavigationContainerText = Color.green50,
        onErrorContainer = Color.red30,
        onPrimaryContainerText = Color.gray30,
        tertiaryText = Color.gray5,
        secondaryText = Color.White,
        onPrimaryNavigationContainer = Color.gray40,
        secondaryTextIcon = Color.gray10,
        positiveHeadingText = Color.gray80,
        onFixedLight = Color.White,
        headingText = Color.White
    )
}

@Composable
@Stable
fun newsDarkColorScheme(brand: NewsBrand): NewsColorScheme = when (brand) {
    // For example, NewsBrand.BNN yields the scheme with primary blue60 and surface gray20.
    NewsBrand.BNN -> createBnnDarkScheme()
    // CTV_NEWS yields primary blue55 with surface gray15, the only dark surface not set to gray20.
    NewsBrand.CTV_NEWS -> createCtvNewsDarkScheme()
    // CP24 yields primary red60 with surface gray20.
    NewsBrand.CP24 -> createCp24DarkScheme()
}

/**
 * Light counterpart of newsDarkColorScheme. Its branches list CP24 before CTV_NEWS; the order has
 * no effect because each branch matches exactly one brand value.
 */
@Composable
@Stable
fun newsLightColorScheme(brand: NewsBrand): NewsColorScheme = when (brand) {
    // BNN light: primary blue60 on surface gray50.
    NewsBrand.BNN -> createBnnLightScheme()
    // CP24 light: primary red60 on surface gray50, with fixedHeader Black.
    NewsBrand.CP24 -> createCp24LightScheme()
    // CTV_NEWS light: primary blue55 on surface gray50, with fixedHeader blue55.
    NewsBrand.CTV_NEWS -> createCtvNewsLightScheme()
}
