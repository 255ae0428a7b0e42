package ca.zenvazo.news.domain.amp.model

import java.io.Serializable

/**
 * Data class to encapsulate amp web and canonical URLs.
 * @property ampUrl String
 * @property canonicalUrl String
 *
 */
data class AmpResponseEntity(val ampUrl: String, val canonicalUrl: String) : Serializable
