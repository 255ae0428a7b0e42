/*
 * Lists whether described video is active, inactive or unavailable for cast content.
 */
package ca.zenvazo.jasper.cast

enum class JasperDescribedVideoState {
    ACTIVE, INACTIVE, UNAVAILABLE
}
