/*
 * Maps a stream's quality levels onto the fixed JasperVideoQuality tiers. groupQualityLevels sorts
 * the levels by resolution and then by bandwidth, both descending. It then asks selectQualityLevel
 * for at most one level per tier, where each tier covers resolutions above the next lower tier, up
 * to its own resolution. getBestQualityLevelFromVideoQuality returns the highest-ranked level at
 * or below a requested resolution.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperVideoQuality

@JasperInternalAPI
object JasperQualityLevelUtils {
    /**
     * The bare return null exits selectQualityLevel itself, because firstOrNull is inline. In the
     * descending sort, null resolutions come last, so one is reached only after every real
     * resolution failed to match. The chosen level keeps its track and bandwidth but takes the
     * tier's resolution and quality.
     */
    private fun selectQualityLevel(qualityLevels: List<JasperQualityLevel>, upperBoundQuality: JasperVideoQuality, lowerBoundResolution: Int): JasperQualityLevel? =
        qualityLevels.firstOrNull { qualityLevel ->
            if (qualityLevel.resolution == null) return null
            return@firstOrNull qualityLevel.resolution <= upperBoundQuality.resolution && qualityLevel.resolution > lowerBoundResolution
        }?.let {
            JasperQualityLevel(
                trackId = it.trackId,
                bandwidth = it.bandwidth,
                resolution = upperBoundQuality.resolution,
                quality = upperBoundQuality
            )
        }

    /**
     * Levels with a null resolution are never returned. If two levels share a resolution, the one
     * with the higher bandwidth wins.
     */
    fun getBestQualityLevelFromVideoQuality(qualityLevels: List<JasperQualityLevel>, requestedQuality: JasperVideoQuality): JasperQualityLevel? =
        qualityLevels.sortedWith(
            compareByDescending<JasperQualityLevel> { it.resolution }.thenByDescending { it.bandwidth }
        ).firstOrNull { qualityLevel ->
            qualityLevel.resolution != null && qualityLevel.resolution <= requestedQuality.resolution
        }

    fun groupQualityLevels(qualityLevels: List<JasperQualityLevel>): List<JasperQualityLevel> {
        val sortedByResolutionAndFileSize =
            qualityLevels.sortedWith(
                compareByDescending<JasperQualityLevel> { it.resolution }.thenByDescending { it.bandwidth }
            )
        // Tiers with no matching level are dropped. If no tier matches, the original unsorted
        // input is used instead. AUTO is always placed first.
        return listOf<JasperQualityLevel?>(
            selectQualityLevel(sortedByResolutionAndFileSize, JasperVideoQuality.ULTIMATE, JasperVideoQuality.BEST.resolution),
            selectQualityLevel(sortedByResolutionAndFileSize, JasperVideoQuality.BEST, JasperVideoQuality.GOOD.resolution),
            selectQualityLevel(sortedByResolutionAndFileSize, JasperVideoQuality.GOOD, JasperVideoQuality.DATASAVER.resolution),
            selectQualityLevel(sortedByResolutionAndFileSize, JasperVideoQuality.DATASAVER, JasperVideoQuality.LOWEST.resolution),
            selectQualityLevel(sortedByResolutionAndFileSize, JasperVideoQuality.LOWEST, 0),
        ).filterNotNull().ifEmpty { qualityLevels }.let {
            listOf(JasperQualityLevel.AUTO) + it
        }
    }
}
