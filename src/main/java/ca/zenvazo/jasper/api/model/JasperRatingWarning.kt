package ca.zenvazo.jasper.api.model

/** A maturity warning of a content item, by its code (e.g. "V" for violence). */
data class JasperRatingWarning(val code: String)
