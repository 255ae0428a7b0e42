/*
 * Pairs a content playback context with a content package in one data class value.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperContentPackage
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext

data class JasperData(
    val contentPlaybackContext: JasperContentPlaybackContext,
    val contentPackage: JasperContentPackage,
)
