package com.evtara.media.news.android.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Stable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.evtara.media.news.base.bootstrap.NewsBrand

/**
 * Static local: providing a different scheme recomposes everything under the provider, not only
 * the composables that read it. Reading it with no provider above gives the emptyColorScheme()
 * result instead of throwing.
 */
public val LocalNewsColors: ProvidableCompositionLocal<NewsColorScheme> = staticCompositionLocalOf(::emptyColorScheme)

// Every color left at its default value
fun emptyColorScheme(): NewsColorScheme {
    // This compiles only while every NewsColorScheme parameter has a default value. Each call
    // returns a new instance.
    return NewsColorScheme()
}

@Composable
fun createBnnLightScheme(): NewsColorScheme {
    // outlineVariant is not passed, so both BNN schemes keep the NewsColorScheme default, while
    // CP24 and CTV News set it. copy(x) changes only alpha: Color.Black.copy(0.7f) is black at 70%
    // opacity, and Gray97.copy(0.9f) keeps Gray97's channels at 90% opacity.
    return NewsColorScheme(
        // Primary colors
        primary = Color.Blue60,
        onPrimary = Color.White,
        primaryContainer = Color.Blue5,
        onPrimaryContainer = Color.Blue60,
        secondaryContainer = Color.Gray80,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.Gray15,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.Red40,
        onError = Color.Red40,
        negative = Color.White,
        onNegative = Color.Gray10,
        tonal = Color.Blue10,
        onTonal = Color.Blue60,
        secondaryTonal = Color.Blue5,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.Gray97.copy(0.9f),
        transparent = Color.Black,

        // Surface colors
        surface = Color.Gray50,
        surfaceContainer = Color.Gray50,
        fixedLight = Color.White,
        fixedHeader = Color.Blue60,
        fixedFooter = Color.Blue60,
        positiveContainer = Color.Green30,
        onPositiveContainer = Color.Red50,
        onPositiveNavigationContainer = Color.Blue60,
        positive = Color.Blue60,
        onPositive = Color.Gray50,
        icon = Color.Black,
        fixedHeaderFooter = Color.White,
        fixedContainer = Color.Blue60,
        onFixedContainer = Color.White,
        onFixedSecondaryContainer = Color.Gray30,
        onFixedNavigationContainer = Color.Gray50,
        fixedPositive = Color.Blue60,
        secondaryTonalContainer = Color.Blue5,
        onSecondaryTonalContainer = Color.Blue60,
        secondaryOutlineContainer = Color.Red40,
        onSecondaryError = Color.Gray40,
        onSecondaryOutlineContainer = Color.Gray15,
        secondaryErrorContainer = Color.Blue60,
        onSecondaryErrorContainer = Color.Gray50,
        secondaryPrimaryContainer = Color.Blue50,
        secondaryContainerText = Color.Black,
        onContainer = Color.Gray50,
        onNavigationContainer = Color.Blue60,
        onNavigationContainerText = Color.Green30,
        onErrorContainer = Color.Red50,
        onPrimaryContainerText = Color.Gray30,
        tertiaryText = Color.Gray5,
        secondaryText = Color.White,
        onPrimaryNavigationContainer = Color.Blue20,
        secondaryTextIcon = Color.Gray50,
        positiveHeadingText = Color.Gray20,
        onFixedLight = Color.White,
        headingText = Color.White
    )
}

@Composable
fun createBnnDarkScheme(): NewsColorScheme {
    // error, onError, scrim, shareContainer and onSecondaryContainer match the light scheme's
    // values except shareContainer, which uses Gray80 here instead of Gray97. Change the shared
    // values in all six schemes together, or the brands will drift apart.
    return NewsColorScheme(
        // Primary colors
        primary = Color.Blue60,
        onPrimary = Color.Gray90,
        primaryContainer = Color.Blue95,
        onPrimaryContainer = Color.Blue60,
        secondaryContainer = Color.Blue90,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.Gray90,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.Red40,
        onError = Color.Red40,
        negative = Color.White,
        onNegative = Color.Black,
        secondaryTonal = Color.Blue95,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.Gray80.copy(0.9f),
        tonal = Color.Blue60,
        onTonal = Color.Blue85,
        transparent = Color.Gray10,

        // Surface colors
        surface = Color.Gray20,
        surfaceContainer = Color.Gray20,
        fixedLight = Color.White,
        fixedHeader = Color.Blue50,
        fixedFooter = Color.Blue50,
        positiveContainer = Color.Green50,
        onPositiveContainer = Color.Red30,
        onPositiveNavigationContainer = Color.Blue30,
        positive = Color.White,
        onPositive = Color.Gray20,
        icon = Color.Black,
        fixedHeaderFooter = Color.White,
        fixedContainer = Color.Blue50,
        onFixedContainer = Color.White,
        onFixedSecondaryContainer = Color.Gray10,
        onFixedNavigationContainer = Color.Gray10,
        fixedPositive = Color.Blue50,
        secondaryTonalContainer = Color.Blue80,
        onSecondaryTonalContainer = Color.Blue60,
        onSecondaryError = Color.Blue80,
        secondaryOutlineContainer = Color.Red40,
        onSecondaryOutlineContainer = Color.Gray20,
        secondaryErrorContainer = Color.Blue50,
        onSecondaryErrorContainer = Color.Gray20,
        secondaryPrimaryContainer = Color.Blue60,
        onContainer = Color.Gray20,
        secondaryContainerText = Color.White,
        onNavigationContainer = Color.White,
        onNavigationContainerText = Color.Green50,
        onErrorContainer = Color.Red30,
        onPrimaryContainerText = Color.Gray30,
        tertiaryText = Color.Gray5,
        secondaryText = Color.White,
        onPrimaryNavigationContainer = Color.Blue60,
        secondaryTextIcon = Color.Gray10,
        positiveHeadingText = Color.Gray80,
        onFixedLight = Color.White,
        headingText = Color.White,
    )
}

@Composable
fun createCp24LightScheme(): NewsColorScheme {
    // tonal is a translucent color here (black at 85% opacity), while BNN uses a solid blue.
    // Anything drawn beneath a tonal surface will show through at 15%.
    return NewsColorScheme(
        // Primary colors
        primary = Color.Red60,
        onPrimary = Color.White,
        primaryContainer = Color.Gray5,
        onPrimaryContainer = Color.Red60,
        secondaryContainer = Color.Black,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.Gray15,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.Red40,
        onError = Color.Red40,
        negative = Color.White,
        onNegative = Color.Gray10,
        tonal = Color.Black.copy(0.85f),
        onTonal = Color.Red60,
        secondaryTonal = Color.Black,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.Gray97.copy(0.9f),
        transparent = Color.Black,

        // Surface colors
        surface = Color.Gray50,
        surfaceContainer = Color.Gray50,
        fixedLight = Color.White,
        fixedHeader = Color.Black,
        fixedFooter = Color.Blue60,
        positiveContainer = Color.Green30,
        onPositiveContainer = Color.Red50,
        onPositiveNavigationContainer = Color.Blue60,
        positive = Color.White,
        onPositive = Color.Gray20,
        icon = Color.Black,
        fixedHeaderFooter = Color.White,
        fixedContainer = Color.White,
        onFixedContainer = Color.White,
        onFixedSecondaryContainer = Color.Gray40,
        onFixedNavigationContainer = Color.Gray50,
        fixedPositive = Color.Red60,
        secondaryTonalContainer = Color.Black,
        onSecondaryTonalContainer = Color.Red60,
        onSecondaryError = Color.Gray40,
        secondaryOutlineContainer = Color.Red40,
        outlineVariant = Color.Gray40,
        onSecondaryOutlineContainer = Color.Gray15,
        secondaryErrorContainer = Color.Red60,
        onSecondaryErrorContainer = Color.Gray50,
        secondaryPrimaryContainer = Color.Red50,
        secondaryContainerText = Color.Black,
        onContainer = Color.Gray20,
        onNavigationContainer = Color.Red60,
        onNavigationContainerText = Color.Green30,
        onErrorContainer = Color.Red50,
        onPrimaryContainerText = Color.Gray30,
        tertiaryText = Color.Gray5,
        secondaryText = Color.White,
        onPrimaryNavigationContainer = Color.Gray20,
        secondaryTextIcon = Color.Gray20,
        positiveHeadingText = Color.Gray20,
        onFixedLight = Color.White,
        headingText = Color.White
    )
}

@Composable
fun createCp24DarkScheme(): NewsColorScheme {
    // Unlike the other dark schemes, fixedLight is Gray10 here rather than White.
    return NewsColorScheme(
        // Primary colors
        primary = Color.Red60,
        onPrimary = Color.Gray95,
        primaryContainer = Color.Gray85,
        onPrimaryContainer = Color.Red60,
        secondaryContainer = Color.Gray85,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.Gray85,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.Red40,
        onError = Color.Red40,
        negative = Color.White,
        onNegative = Color.Black,
        secondaryTonal = Color.Gray85,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.Gray80.copy(0.9f),
        tonal = Color.Gray85.copy(0.85f),
        onTonal = Color.Red60,
        transparent = Color.Gray10,

        // Surface colors
        surface = Color.Gray20,
        surfaceContainer = Color.Gray20,
        fixedLight = Color.Gray10,
        fixedHeader = Color.Gray10,
        fixedFooter = Color.Blue50,
        positiveContainer = Color.Green50,
        onPositiveContainer = Color.Red30,
        onPositiveNavigationContainer = Color.Blue30,
        positive = Color.White,
        onPositive = Color.Gray20,
        icon = Color.Black,
        fixedHeaderFooter = Color.White,
        fixedContainer = Color.White,
        onFixedContainer = Color.White,
        onFixedSecondaryContainer = Color.Gray40,
        onFixedNavigationContainer = Color.Gray10,
        fixedPositive = Color.Red60,
        secondaryTonalContainer = Color.Gray40,
        onSecondaryTonalContainer = Color.Red60,
        onSecondaryError = Color.Gray30,
        secondaryOutlineContainer = Color.Red40,
        outlineVariant = Color.Gray40,
        onSecondaryOutlineContainer = Color.Gray20,
        secondaryErrorContainer = Color.Red60,
        onSecondaryErrorContainer = Color.Gray20,
        secondaryPrimaryContainer = Color.Red50,
        secondaryContainerText = Color.White,
        onContainer = Color.Gray20,
        onNavigationContainer = Color.Red60,
        onNavigationContainerText = Color.Green50,
        onErrorContainer = Color.Red30,
        onPrimaryContainerText = Color.Gray30,
        tertiaryText = Color.Gray5,
        secondaryText = Color.White,
        onPrimaryNavigationContainer = Color.Gray20,
        secondaryTextIcon = Color.Gray20,
        positiveHeadingText = Color.Gray80,
        onFixedLight = Color.White,
        headingText = Color.White
    )
}

@Composable
fun createCtvNewsLightScheme(): NewsColorScheme {
    // tonal is Blue85 at 90% opacity in both CTV News schemes. Only onTonal differs between light
    // (White) and dark (Blue85).
    return NewsColorScheme(
        // Primary colors
        primary = Color.Blue55,
        onPrimary = Color.White,
        primaryContainer = Color.Blue5,
        onPrimaryContainer = Color.Blue55,
        secondaryContainer = Color.Blue85,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.Gray15,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.Red40,
        onError = Color.Red40,
        negative = Color.White,
        onNegative = Color.Gray10,
        tonal = Color.Blue85.copy(0.9f),
        onTonal = Color.White,
        secondaryTonal = Color.Blue5,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.Gray97.copy(0.9f),
        transparent = Color.Black,

        // Surface colors
        surface = Color.Gray50,
        surfaceContainer = Color.Gray50,
        fixedLight = Color.White,
        fixedHeader = Color.Blue55,
        fixedFooter = Color.Blue55,
        positiveContainer = Color.Green30,
        onPositiveContainer = Color.Red50,
        onPositiveNavigationContainer = Color.Blue55,
        positive = Color.White,
        onPositive = Color.White,
        icon = Color.Black,
        fixedHeaderFooter = Color.White,
        fixedContainer = Color.Blue55,
        onFixedContainer = Color.White,
        onFixedSecondaryContainer = Color.Gray30,
        onFixedNavigationContainer = Color.Gray50,
        fixedPositive = Color.Blue55,
        secondaryTonalContainer = Color.Blue5,
        onSecondaryTonalContainer = Color.Blue55,
        onSecondaryError = Color.Gray40,
        secondaryOutlineContainer = Color.Red40,
        outlineVariant = Color.Gray30,
        onSecondaryOutlineContainer = Color.Gray15,
        secondaryErrorContainer = Color.Blue55,
        onSecondaryErrorContainer = Color.Gray50,
        secondaryPrimaryContainer = Color.Blue50,
        secondaryContainerText = Color.Black,
        onContainer = Color.White,
        onNavigationContainer = Color.White,
        onNavigationContainerText = Color.Green30,
        onErrorContainer = Color.Red50,
        onPrimaryContainerText = Color.Gray30,
        tertiaryText = Color.Gray5,
        secondaryText = Color.Blue55,
        onPrimaryNavigationContainer = Color.Blue20,
        secondaryTextIcon = Color.Gray50,
        positiveHeadingText = Color.Gray20,
        onFixedLight = Color.White,
        headingText = Color.White
    )
}

@Composable
fun createCtvNewsDarkScheme(): NewsColorScheme {
    // surface and surfaceContainer are Gray15 here, where BNN and CP24 dark use Gray20.
    return NewsColorScheme(
        // Primary colors
        primary = Color.Blue55,
        onPrimary = Color.Gray95,
        primaryContainer = Color.Blue93,
        onPrimaryContainer = Color.Blue55,
        secondaryContainer = Color.Blue85,
        onSecondaryContainer = Color.Black.copy(0.7f),
        secondaryOutline = Color.Blue85,
        onSecondaryOutline = Color.White,

        // Error colors
        error = Color.Red40,
        onError = Color.Red40,
        negative = Color.White,
        onNegative = Color.Black,
        tonal = Color.Blue85.copy(0.9f),
        onTonal = Color.Blue85,
        secondaryTonal = Color.Blue93,
        scrim = Color.Black.copy(0.85f),
        shareContainer = Color.Gray80.copy(0.9f),
        transparent = Color.Gray10,

        // Surface colors
        surface = Color.Gray15,
        surfaceContainer = Color.Gray15,
        fixedLight = Color.White,
        fixedHeader = Color.Gray10,
        fixedFooter = Color.Blue50,
        positiveContainer = Color.Green50,
        onPositiveContainer = Color.Red30,
        onPositiveNavigationContainer = Color.Gray10,
        positive = Color.White,
        onPositive = Color.White,
        icon = Color.Black,
        fixedContainer = Color.Gray10,
        onFixedContainer = Color.White,
        fixedHeaderFooter = Color.White,
        onFixedSecondaryContainer = Color.Gray40,
        onFixedNavigationContainer = Color.Gray10,
        fixedPositive = Color.Blue55,
        secondaryTonalContainer = Color.Blue80,
        onSecondaryTonalContainer = Color.Blue55,
        onSecondaryError = Color.Gray20,
        outlineVariant = Color.Gray40,
        secondaryOutlineContainer = Color.Red40,
        onSecondaryOutlineContainer = Color.Gray20,
        secondaryErrorContainer = Color.Blue55,
        secondaryPrimaryContainer = Color.Blue60,
        onContainer = Color.White,
        onSecondaryErrorContainer = Color.Gray20,
        secondaryContainerText = Color.White,
        onNavigationContainer = Color.White,
        onNavigationContainerText = Color.Green50,
        onErrorContainer = Color.Red30,
        onPrimaryContainerText = Color.Gray30,
        tertiaryText = Color.Gray5,
        secondaryText = Color.White,
        onPrimaryNavigationContainer = Color.Gray40,
        secondaryTextIcon = Color.Gray10,
        positiveHeadingText = Color.Gray80,
        onFixedLight = Color.White,
        headingText = Color.White
    )
}

@Composable
@Stable
fun newsDarkColorScheme(brand: NewsBrand): NewsColorScheme = when (brand) {
    // This when is an expression with no else branch, so it must cover every NewsBrand. A new
    // brand will not compile until it gets a branch here and in newsLightColorScheme.
    NewsBrand.BNN -> createBnnDarkScheme()
    NewsBrand.CTV_NEWS -> createCtvNewsDarkScheme()
    NewsBrand.CP24 -> createCp24DarkScheme()
}

@Composable
@Stable
fun newsLightColorScheme(brand: NewsBrand): NewsColorScheme = when (brand) {
    // Branch order differs from newsDarkColorScheme. This has no effect, because each brand
    // matches exactly one branch.
    NewsBrand.BNN -> createBnnLightScheme()
    NewsBrand.CP24 -> createCp24LightScheme()
    NewsBrand.CTV_NEWS -> createCtvNewsLightScheme()
}
