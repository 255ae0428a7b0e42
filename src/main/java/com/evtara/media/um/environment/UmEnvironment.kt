package com.evtara.media.um.environment

import com.evtara.media.um.brand.UmBrand

/**
 * Where the user management service of one environment is, and how its sign-in behaves.
 * [umBaseUrl] ends with a slash.
 */
abstract class UmEnvironment(val brand: UmBrand) {
    abstract val umBaseUrl: String

    /** The service name a TV provider's sign-in is asked for. */
    open val bduUrn: String get() = "urn:${brand.name.lowercase()}:um"

    /** Where a TV provider's sign-in sends the user back. */
    open val bduResponseTarget: String get() = umBaseUrl + "bdu/success"

    /** The share of a token's life left when it is refreshed (0.10: at 90 % of its life). */
    open val refreshTokenTimeRemainingRatio: Double = 0.10

    /** A captcha answer the environment accepts from the app; none in production. */
    open val recaptchaWildcardToken: String? = null
}

/**
 * The production service; it can't be reached from here.
 */
class UmEnvironmentProduction(brand: UmBrand) : UmEnvironment(brand) {
    override val umBaseUrl: String = "https://um.invalid/"
}

/**
 * The development service: the replacement server on this machine. The setting
 * `news.server.port` (a system property, as the server reads it) gives its port.
 */
class UmEnvironmentDev(brand: UmBrand) : UmEnvironment(brand) {
    override val umBaseUrl: String = "http://localhost:${System.getProperty("news.server.port") ?: DEFAULT_PORT}/um/"
    override val recaptchaWildcardToken: String = "development"

    private companion object {
        const val DEFAULT_PORT = "8765"
    }
}
