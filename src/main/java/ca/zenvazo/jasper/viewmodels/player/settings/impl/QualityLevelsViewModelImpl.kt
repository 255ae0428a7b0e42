/*
 * Builds the quality-level settings screen from the streams and callbacks it is given. The option
 * list is rebuilt from each emitted list of levels: levels made redundant at low resolutions are
 * dropped, and each remaining level is labelled and turned into an option item. Each item's
 * selection state compares the selected-level stream against that item's level. Picking an option
 * applies the level and then closes the settings. While casting, the screen is hidden and the
 * unavailable message shows.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperQualityLevelsViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

/**
 * Every input is a stream or callback that is read lazily, so all labels and items follow later
 * emissions without any explicit refresh.
 */
internal class QualityLevelsViewModelImpl(
    isCasting: Publisher<Boolean>,
    qualityLevels: Publisher<List<JasperQualityLevel>>,
    selectedQualityLevel: Publisher<JasperQualityLevel>,
    platform: JasperPlatform,
    setQualityLevel: (JasperQualityLevel) -> Unit,
    closeSettings: () -> Unit,
    private val i18N: I18N
) : MutableViewModel(), JasperQualityLevelsViewModel {

    override val title: MutableLabelViewModel = label {
        it.text = just(i18N.get(JasperKWordTranslation.SETTINGS_QUALITY_LEVELS_TITLE))
    }

    override val unavailableMessage: MutableLabelViewModel = label {
        it.text = just(i18N.get(JasperKWordTranslation.SETTINGS_QUALITY_LEVELS_UNAVAILABLE))
        // The message is shown only while casting, which is the opposite of the screen's own
        // hidden flag.
        it.hidden = isCasting.reverse()
    }
    override var hidden: Publisher<Boolean> = isCasting
    override val levels =
        MutableListViewModel<JasperOptionListItemViewModel>().apply {
            // Every emission builds new item objects, and an item's identifier is its position in
            // the filtered list, so the same level can get a different identifier when the list
            // changes.
            elements = qualityLevels.map { levels ->
                levels.filterRedundantLevels().mapIndexed { index, level ->
                    OptionListItemViewModelImpl(
                        setImageResource = JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
                        shouldHighlightSelected = true,
                        i18n = i18N,
                        optionLabel = level.describe(),
                        onSelectionAction = { setQualityLevel(level); closeSettings() },
                        isSelected = selectedQualityLevel.map { it == level },
                        customIdentifier = index.toString(),
                        platform = platform
                    )
                }
            }
        }

    // Among the resolutions at or below data-saver quality, only the highest one is kept
    private fun List<JasperQualityLevel>.filterRedundantLevels(): List<JasperQualityLevel> {
        // Levels without a resolution are left out of this comparison, and because null is never
        // in the redundant list, they always survive the filter.
        val resolutions = this.mapNotNull { it.resolution }
        val dataSaverOrLowResolution = resolutions.filter {
            it <= JasperVideoQuality.DATASAVER.resolution
        }
        // When no resolution is at or below data-saver, nothing is removed and the input list is
        // returned unchanged.
        dataSaverOrLowResolution.maxOrNull()?.let { maxDataSaverOrLowResolution ->
            val redundantResolutions = dataSaverOrLowResolution.filter {
                // Only resolutions strictly below the highest low one count as redundant. If
                // levels sit at data-saver resolution and at two lower ones, only the data-saver
                // ones stay, and several levels sharing that top resolution are all kept.
                it < maxDataSaverOrLowResolution
            }
            return filter {
                it.resolution !in redundantResolutions
            }
        }
        return this
    }

    private fun JasperQualityLevel.describe(): String {
        // This is an identity check against the AUTO instance, so a separate level that is equal
        // to it would not get the auto label.
        if (this === JasperQualityLevel.AUTO) {
            return i18N.get(JasperKWordTranslation.QUALITY_LEVELS_AUTO_LABEL)
        }

        return when (quality) {
            JasperVideoQuality.ULTIMATE -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_ULTIMATE_LABEL)
            JasperVideoQuality.BEST -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_BEST_LABEL)
            JasperVideoQuality.GOOD -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_GOOD_LABEL)
            JasperVideoQuality.DATASAVER -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_DATA_SAVER_LABEL)
            else -> {
                // A level below data-saver resolution borrows the data-saver label. A level
                // exactly at that resolution but with a different quality falls through to the
                // generic label instead.
                if (resolution != null && resolution < JasperVideoQuality.DATASAVER.resolution) {
                    i18N.get(JasperKWordTranslation.QUALITY_LEVELS_DATA_SAVER_LABEL)
                } else {
                    // A missing bandwidth or resolution is shown as 0 in the generic label rather
                    // than failing.
                    val mbitsPerSecond = (bandwidth ?: 0) / 1000
                    val resolutionString = (resolution ?: 0)
                    i18N.t(
                        JasperKWordTranslation.QUALITY_LEVELS_UNKNOWN,
                        "resolution" to resolutionString.toString(),
                        "bandwidth" to mbitsPerSecond.toString()
                    )
                }
            }
        }
    }
}
