package ca.zenvazo.jasper.api.model

import kotlinx.serialization.Serializable

/** A maturity warning of a content item, by its code (e.g. "V" for violence). */
@Serializable
data class JasperRatingWarning(val code: String)
