/*
 * Detects what kind of TV device the app runs on. isFireTv accepts either a system feature flag or
 * an exact Build.MODEL match in FIRE_TV_MODELS, and isAndroidTv counts those devices as TV even
 * without the leanback feature. The other checks compare Build.MODEL or test a Google TV feature
 * flag.
 */
package ca.zenvazo.jasper.common.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Matched only by exact, case-sensitive comparison against Build.MODEL.
 */
internal val FIRE_TV_MODELS: Set<String> = setOf(
    "AFTANNA0",
    "AFTHA001",
    "AFTMON001",
    "AFTJULI1",
    "AFTANNA0",
    "AFTHA003",
    "AFTKA",
    "AFTLFT962X3",
    "AFTTIFF43",
    "AFTTI43",
    "AFTHA001",
    "AFTPR001",
    "AFTBU001",
    "AFTWMST22",
    "AFTTIFF55",
    "AFTWI001",
    "AFTSSS",
    "AFTSS",
    "AFTDCT31",
    "AFTDCT31",
    "AFTT",
    "AFTBAMR311",
    "AFTEAMR311",
    "AFTKMST12",
    "AFTLE",
    "AFTR",
    "AFTEUFF014",
    "AFTEU014",
    "AFTSO001",
    "AFTMM",
    "AFTEU011",
    "AFTJMST12",
    "AFTA",
    "AFTMM",
    "AFTT",
    "AFTRS",
    "AFTN",
    "AFTS",
    "AFTM",
    "AFTB",
    "AFTMM",
    "AFTHA002"
)

internal fun Context.isAndroidTv(): Boolean {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) || isFireTv()
}

internal fun isBellStreamer() = android.os.Build.MODEL == "Bell Streamer"

internal fun isFibeTvBox() = android.os.Build.MODEL == "FibeTV"

internal fun Context.isFireTv(): Boolean {
    return packageManager.hasSystemFeature("amazon.hardware.fire_tv") || FIRE_TV_MODELS.contains(android.os.Build.MODEL)
}

internal fun Context.isGoogleTv() = packageManager.hasSystemFeature("com.google.android.feature.AMATI_EXPERIENCE")

/**
 * Uses a prefix match, unlike the exact model checks above.
 */
internal fun isShieldTv() = android.os.Build.MODEL.startsWith("SHIELD")
