/*
 * Flag set passed into getParameters; its single flag defaults to false when omitted.
 */
package ca.zenvazo.jasper.advertising

data class AdUnitCustomParametersFeatures(
    val includeContentRatingTVPG: Boolean = false
)
