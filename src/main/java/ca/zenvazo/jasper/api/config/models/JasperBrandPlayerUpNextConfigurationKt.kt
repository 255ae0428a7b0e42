/*
 * Layers one up-next configuration over another, field by field, so the incoming one wins wherever
 * it sets a value.
 */
package ca.zenvazo.jasper.api.config.models

internal fun JasperBrandPlayerUpNextConfiguration?.mergeWith(
    other: JasperBrandPlayerUpNextConfiguration,
) = if (this == null) {
    // A null receiver means there is no base, so other is returned as is.
    other
} else {
    JasperBrandPlayerUpNextConfiguration(
        displayType = other.displayType ?: displayType,
        viewType = other.viewType ?: viewType,
        relatedVideosAsNextContent = other.relatedVideosAsNextContent ?: relatedVideosAsNextContent,
        displayThumbnail = other.displayThumbnail ?: displayThumbnail,
        durationInSeconds = other.durationInSeconds ?: durationInSeconds,
        endOffsetInSeconds = other.endOffsetInSeconds ?: endOffsetInSeconds,
        signInEnabled = other.signInEnabled ?: signInEnabled,
    )
}
