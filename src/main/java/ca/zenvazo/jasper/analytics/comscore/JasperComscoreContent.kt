/*
 * Holds the Comscore metadata for one piece of played content: station, publisher, program,
 * episode and classification strings, content length, and the live buffer and DVR settings. Two
 * derived properties split the optional TV airing instant into an hour and a minute, both counted
 * in UTC.
 */
package ca.zenvazo.jasper.analytics.comscore

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Instant

@JasperInternalAPI
data class JasperComscoreContent(
    val mediaType: JasperComscoreMediaType,
    val stationCode: String,
    val stationTitle: String,
    val publisherName: String,
    val uniqueId: String,
    val programId: String,
    val contentDurationInMs: Long,
    val dictionaryClassificationC3: String,
    val dictionaryClassificationC4: String,
    val dictionaryClassificationC6: String,
    val programTitle: String,
    val episodeTitle: String,
    val episodeNumber: String,
    val episodeId: String,
    val episodeSeasonNumber: String,
    val genreNames: String,
    val liveBufferEnabled: Boolean,
    val dateOfTvAiring: Instant?,
    val dvrWindowLengthInMilliseconds: Long?
) {
    /**
     * Turns the airing instant into whole hours since the epoch and keeps the remainder modulo 24,
     * giving the UTC hour. For example, 106,200,000 ms gives 29 hours and then 5. Using mod rather
     * than rem keeps instants before 1970 in range 0..23, so an instant one hour before the epoch
     * gives -1 and then 23. The result is null when there is no airing date.
     */
    val dateOfTvAiringIsolatedHours: Int?
        get() = dateOfTvAiring?.toEpochMilliseconds()?.milliseconds?.inWholeHours?.mod(24L)?.toInt()

    /**
     * Works the same way with whole minutes modulo 60. The 106,200,000 ms example gives 1,770
     * minutes and then 30.
     */
    val dateOfTvAiringIsolatedMinutes: Int?
        get() = dateOfTvAiring?.toEpochMilliseconds()?.milliseconds?.inWholeMinutes?.mod(60L)?.toInt()

}
