package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Object containing information about a content package.
 *
 * @property id Content id.
 * @property name Name.
 * @property description Description.
 * @property durationInSeconds Duration in seconds.
 * @property constraints [JasperConstraints] object.
 * @property language Language.
 * @property manifestHost Host url to manifest playlist.
 * @property upNextOffsetInSeconds Up next offset in seconds.
 * @property breaks List of breaks.
 * @property scheduleStartDateTime String representing the schedule start date and time of
 * the content.
 * @property scheduleEndDateTime String representing the schedule end date and time of
 * the content.
 * @property isDescribedVideo True if the content is described video.
 * @property destinationId The destination ID.
 */
@JasperInternalAPI
data class JasperContentPackage(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    val durationInSeconds: Float? = null,
    val constraints: JasperConstraints? = null,
    val language: String = "EN",
    val manifestHost: String? = null,
    val upNextOffsetInSeconds: Int? = null,
    val breaks: List<JasperSkippableSection.JasperBreak> = emptyList(),
    val scheduleStartDateTime: String? = null,
    val scheduleEndDateTime: String? = null,
    val isDescribedVideo: Boolean? = null,
    val destinationId: Int? = null
)
