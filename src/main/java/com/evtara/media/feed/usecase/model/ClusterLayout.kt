/*
 * Turns each ArcxpClusterType option into a ClusterLayout, and gives each layout a fixed item
 * count through the Layout interface.
 */
package com.evtara.media.feed.usecase.model

import com.evtara.media.arcxp.data.model.ArcxpClusterType

internal fun ArcxpClusterType.toClusterLayout(): ClusterLayout {
    // The when has no else branch, so it must cover every ArcxpClusterType case; a new case needs
    // a mapping added here.
    return when (this) {
        ArcxpClusterType.OPTION1 -> ClusterLayout.ONE_COLUMN_ONE_EXTRA_LARGE
        ArcxpClusterType.OPTION2 -> ClusterLayout.TWO_COLUMN_TWO_EXTRA_LARGE
        ArcxpClusterType.OPTION3 -> ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE
        ArcxpClusterType.OPTION4 -> ClusterLayout.TWO_COLUMN_ONE_EXTRA_LARGE_FOUR_MEDIUM
        ArcxpClusterType.OPTION5 -> ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_FOUR_LARGE
        ArcxpClusterType.OPTION6 -> ClusterLayout.THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM
    }
}

/**
 * The arrangements of a cluster block, and how many items each shows.
 */
enum class ClusterLayout(private val count: Int) : Layout {
    /**
     * Each count is the sum of the tiles in the name, for example one extra large plus four medium
     * gives 5.
     */
    ONE_COLUMN_ONE_EXTRA_LARGE(1),
    TWO_COLUMN_TWO_EXTRA_LARGE(2),
    TWO_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE(3),
    TWO_COLUMN_ONE_EXTRA_LARGE_FOUR_MEDIUM(5),
    THREE_COLUMN_ONE_EXTRA_LARGE_FOUR_LARGE(5),
    THREE_COLUMN_ONE_EXTRA_LARGE_TWO_LARGE_FOUR_MEDIUM(7);

    override fun itemCount(): Int = count
}
