package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.player.models.JasperContentMetadata

internal interface CSAICoordinator {
    /**
     * Starts CSAI handling for a single piece of content.
     */
    fun start(contentMetadata: JasperContentMetadata)
}
