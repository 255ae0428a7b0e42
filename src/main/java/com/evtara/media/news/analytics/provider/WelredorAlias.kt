package com.evtara.media.news.analytics.provider

/**
 * Welredor alias, also known as an identity.
 *
 * @param tag the type of the identity.
 * @param identity the identity.  For example, some unique id.
 */
data class WelredorAlias(val tag: String, val identity: String)
