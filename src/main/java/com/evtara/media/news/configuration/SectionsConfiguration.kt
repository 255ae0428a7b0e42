/*
 * Holds section settings. By default the data source is Collections, capped at 20, and customFeeds
 * is empty.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class SectionsConfiguration(
  val dataSource: SectionsDataSource = SectionsDataSource.Collections(),
  val customFeeds: List<SectionsFeedConfiguration> = emptyList(),
) {
  /**
   * Sealed and serializable, so JSON selects the variant by the serial names "arcxp" or
   * "collections".
   */
  @Serializable
  sealed interface SectionsDataSource {
    @Serializable
    @SerialName("arcxp")
    data class Arcxp(
      val pageSections: List<String>,
    ) : SectionsDataSource

    @Serializable
    @SerialName("collections")
    data class Collections(
      val collectionMaxCount: Int = 20,
    ) : SectionsDataSource
  }
}
