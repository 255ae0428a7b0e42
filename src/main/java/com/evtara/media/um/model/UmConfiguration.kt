/*
 * Combines platform, brand and environment, and exposes values taken from the environment.
 */
package com.evtara.media.um.model

import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.platform.UmPlatform

data class UmConfiguration(
    val platform: UmPlatform,
    val brand: UmBrand,
    val environment: UmEnvironment,
){
    /**
     * Read once at construction, like the other stored values below.
     */
    val baseUrl = environment.umBaseUrl
    /**
     * Rebuilt on every read by appending "api/" to the environment base URL, so it follows the
     * environment object rather than a stored copy.
     */
    val apiUrl: String
        get() = environment.umBaseUrl + "api/"
    val bduUrn = environment.bduUrn
    val bduResponseTarget = environment.bduResponseTarget
    val refreshTimeRemainingRatio = environment.refreshTokenTimeRemainingRatio
    val recaptchaWildcardToken = environment.recaptchaWildcardToken
}
