/*
 * Converts offline content metadata into a playback context field by field, using empty strings
 * where a nullable name or rating code is missing.
 */
@file:JvmName("JasperOfflineContentMetadataKt")

package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.capi.models.JasperMedia
import ca.zenvazo.jasper.api.model.JasperSeason

fun JasperOfflineContentMetadata.toContentItem(): JasperContentPlaybackContext {
    return JasperContentPlaybackContext(
        id = this.id,
        name = this.contentName?:"",
        description = this.description,
        media = JasperMedia(
            mediaName = this.mediaName,
            type = this.mediaType),
        season = this.seasonNumber?.let {
            // A season is built only when a season number exists; it gets an empty first argument
            // and the number converted with toInt.
            JasperSeason("", number = it.toInt()) },
        broadcastDateTime = this.broadcastDateTime,
        ratingWarnings = this.ratingWarnings,
        agvotCode = this.agvotCode?:"",
        qfrCode = this.qfrCode?:"",
        episode = this.episodeNumber,
        spokenLanguage = this.originalLanguage
    )
}
