/*
 * Extension helpers on Context for reaching the Cast framework: a nullable CastContext lookup that
 * turns any exception into null, and a check that Cast is usable, meaning Play Services reports
 * SUCCESS and the device lacks the leanback feature.
 */
package ca.zenvazo.jasper.common.cast.utils

import android.content.Context
import android.content.pm.PackageManager

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Returns the `CastContext` shared instance associated with this `Context`.
 */
val Context.castContext: CastContext?
    get() {
        // Because of the catch, callers such as AndroidSessionListener get null and skip listener
        // registration instead of failing.
        return try {
            CastContext.getSharedInstance(this)
        } catch (e: Exception) {
            null
        }
    }

fun Context.isCastApiAvailable(): Boolean {
    return isPlayServicesConnected() && !isTv()
}

fun Context.isPlayServicesConnected(): Boolean {
    return GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}

fun Context.isTv(): Boolean {
    return this.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
}

/** The function form of castContext. */
@JvmName("castContextOf")
fun Context.getCastContext(): CastContext? = castContext
