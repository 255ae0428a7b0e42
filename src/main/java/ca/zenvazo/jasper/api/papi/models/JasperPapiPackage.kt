package ca.zenvazo.jasper.api.papi.models

import kotlinx.serialization.Serializable

/** A content's package for one destination: its playbacks by language and its images. */
@Serializable
data class JasperPapiPackage(
    val destinationCode: String? = null,
    val playback: List<JasperPapiContentPlayback>? = null,
    val images: List<JasperPapiImage>? = null,
)

/** One language's playback of a package, with its duration in seconds and its details. */
@Serializable
data class JasperPapiContentPlayback(
    val language: String? = null,
    val duration: String? = null,
    val contentPackageDetails: List<JasperPapiContentPackageDetails>? = null,
)

/** One detail of a playback by its key (described video...), with its value as text. */
@Serializable
data class JasperPapiContentPackageDetails(
    @Serializable(with = JasperPapiContentPackageKeySerializer::class)
    val key: Key? = null,
    val value: String? = null,
) {
    val describedVideo: Boolean
        get() = key == Key.DESCRIBED_VIDEO

    enum class Key(val value: String) {
        DESCRIBED_VIDEO("describedVideo");

        companion object {
            fun fromTypeValue(typeValue: String?): Key? =
                typeValue?.let { value -> entries.firstOrNull { it.value.equals(value, ignoreCase = true) } }
        }
    }
}

/** An image of a package, in one language. */
@Serializable
data class JasperPapiImage(
    val url: String? = null,
    val language: String? = null,
    @Serializable(with = JasperPapiImageTypeSerializer::class)
    val imageType: ImageType? = null,
) {
    val isThumbnail: Boolean
        get() = imageType == ImageType.THUMBNAIL

    enum class ImageType(val value: String) {
        THUMBNAIL("thumbnail"),
        POSTER("poster"),
        BACKGROUND("background");

        companion object {
            fun fromTypeValue(typeValue: String?): ImageType? =
                typeValue?.let { value -> entries.firstOrNull { it.value.equals(value, ignoreCase = true) } }
        }
    }
}
