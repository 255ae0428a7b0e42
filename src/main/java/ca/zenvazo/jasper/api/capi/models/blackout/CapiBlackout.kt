package ca.zenvazo.jasper.api.capi.models.blackout

/**
 * The blackout state of a content package: whether it may play now (restrict holds the API's
 * "Allowed" flag), the image to show while it is blacked out, and its current and past periods.
 */
data class CapiBlackout(
    val restrict: Boolean,
    val image: String? = null,
    val currentBlackouts: List<CapiBlackoutTimeRange> = emptyList(),
    val pastBlackouts: List<CapiBlackoutTimeRange> = emptyList(),
) {
    val allowed: Boolean
        get() = restrict

    val imageUrl: String?
        get() = image
}
