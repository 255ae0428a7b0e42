/*
 * Groups URLs, device and DRM settings, brand data and a logging flag into one data class, so
 * equality, copying and toString follow its constructor values.
 */
package ca.zenvazo.lib.vidi

import android.os.Bundle

import ca.zenvazo.lib.brand.Brand

/**
 * A basic configuration object for use with [VidiPlayer].
 */
data class VidiConfiguration

/**
 * Java callers get overloads that leave out defaulted parameters from the last one backwards,
 * starting with logVerbose; brandConfigUrl and brand have no default, so every overload still
 * takes them.
 */
@JvmOverloads
constructor(val baseUrl: String,
            val destination: String,
            val platform: String,
            val recoUrl: String? = null,
            val recoIntervalUrl: String? = null,
            val profileUrl: String? = null,
            val brandConfigUrl: String,
            val deviceId: String? = null,
            val forcedDrmLevel: String? = null,
            val brand: Brand,
            val brandExtras: Bundle? = null,
            val logVerbose: Boolean = false)
