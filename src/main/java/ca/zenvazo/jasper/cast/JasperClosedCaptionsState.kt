/*
 * Lists whether closed captions are active, inactive or unavailable for cast content.
 */
package ca.zenvazo.jasper.cast

enum class JasperClosedCaptionsState {
    ACTIVE, INACTIVE, UNAVAILABLE
}
