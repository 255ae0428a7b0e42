/*
 * Three playback levels, each holding its own name as its string value.
 */
package ca.zenvazo.jasper.api.papi.repositories

enum class PapiLevel(val level: String) {
    BASIC("BASIC"),
    ENRICHED("ENRICHED"),
    COMPLETE("COMPLETE")
}
