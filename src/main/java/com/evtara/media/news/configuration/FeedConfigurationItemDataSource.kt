/*
 * Describes, as serializable data, the source a feed configuration item takes its content from.
 * kotlinx.serialization chooses the variant by its SerialName discriminator, and any optional
 * field left out of the input takes its default.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface FeedConfigurationItemDataSource {
    @SerialName("main_collection")
    @Serializable
    data object MainCollection : FeedConfigurationItemDataSource

    /**
     * This discriminator is hyphenated, unlike the underscore in "main_collection", and input must
     * match it exactly.
     */
    @SerialName("capi-collection")
    @Serializable
    data class CapiCollection(
        val collectionId: String,
        val maxCount: Int? = null,
        val defaultArcxpSectionId: String? = null
    ) : FeedConfigurationItemDataSource

    /**
     * When itemType is absent it becomes ALL, and maxCount becomes null.
     */
    @SerialName("collection")
    @Serializable
    data class Collection(
        val collectionAlias: String,
        val maxCount: Int? = null,
        val itemType: FeedConfigurationContentItemType = FeedConfigurationContentItemType.ALL
    ) : FeedConfigurationItemDataSource

    @SerialName("section")
    @Serializable
    data class Section(
        val sectionId: String,
        val maxCount: Int? = null,
        val itemType: FeedConfigurationContentItemType = FeedConfigurationContentItemType.ALL
    ) : FeedConfigurationItemDataSource
}
