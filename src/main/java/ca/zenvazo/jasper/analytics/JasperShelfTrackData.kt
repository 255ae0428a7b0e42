package ca.zenvazo.jasper.analytics

/** Where on the host's page the played content was shown, for the analytics providers. */
data class JasperShelfTrackData(
    val shelfPage: String? = null,
    val parentPageType: String? = null,
    val collectionId: String? = null,
    val collectionName: String? = null,
    val containerId: String? = null,
    val containerDisplayTitle: String? = null,
    val containerParentPageName: String? = null,
    val containerPositionHorizontal: Int? = null,
    val containerPositionVertical: Int? = null,
    val horizontalPosition: Int? = null,
    val verticalPosition: Int? = null,
    val mediaId: String? = null,
)
