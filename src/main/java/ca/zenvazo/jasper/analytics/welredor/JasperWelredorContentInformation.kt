package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI

/// Information about content to be played
@JasperInternalAPI
data class JasperWelredorContentInformation(
    /// The content's originator
    val originator: String?,

    /// The content's genres
    val genres: String?,

    /// The content's channel, if available
    val channel: String?,

    /// The content's type
    val type: String?,

    /// The content's video original language
    val videoLanguage: String?,

    /// The name of the show the content belongs to, if available
    val show: String?,

    /// The season number of the content, if available
    val season: Int?,

    /// The episode number of the content, if available
    val episodeNumber: Int?,

    /// The episode name of the content, if available
    val episodeName: String?
)
