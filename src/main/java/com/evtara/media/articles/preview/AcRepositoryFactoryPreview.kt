/*
 * Holds one shared configuration repository instance for preview code.
 */
package com.evtara.media.articles.preview

object AcRepositoryFactoryPreview {
    internal val configurationRepositoryPreview = AcConfigurationRepositoryPreview()
}
