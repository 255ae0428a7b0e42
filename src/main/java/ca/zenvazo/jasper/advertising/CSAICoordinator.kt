/*
 * Single-method contract that starts coordination for the given content metadata.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.player.models.JasperContentMetadata

interface CSAICoordinator {
    fun start(contentMetadata: JasperContentMetadata)
}
