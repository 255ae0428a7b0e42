package ca.zenvazo.jasper.analytics.comscore

/**
 * A list of supported media types to report with the comscore analytics provider.
 *
 * **Note** that we only support a limited set of comscore media types.
 */
enum class JasperComscoreMediaType {
    /**
     * Only these three comscore media types can be reported.
     */
    CONTENT_LIVE,
    SHORT_FORM_ON_DEMAND,
    LONG_FORM_ON_DEMAND,
}
