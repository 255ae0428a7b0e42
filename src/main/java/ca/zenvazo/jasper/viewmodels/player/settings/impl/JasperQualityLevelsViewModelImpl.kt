/*
 * Builds the quality-level settings list for the player. Each time the available levels or the
 * selected level emits, the pair becomes a fresh set of option items, one for each level that
 * survives the low-resolution filter, labelled through I18N and marked selected by equality.
 * Tapping an item reports the interaction, applies the level and closes the settings, in that
 * order. One casting publisher drives both this view's hidden flag and the unavailable message's
 * visibility.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperVideoQuality
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperQualityLevelsViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

internal class JasperQualityLevelsViewModelImpl(
    isCasting: Publisher<Boolean>,
    qualityLevels: Publisher<List<JasperQualityLevel>>,
    selectedQualityLevel: Publisher<JasperQualityLevel>,
    platform: JasperPlatform,
    setQualityLevel: (JasperQualityLevel) -> Unit,
    closeSettings: () -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit,
    private val i18N: I18N,
) : MutableViewModel(), JasperQualityLevelsViewModel {

    override val title = label(bindTitle())
    override val unavailableMessage = label(
        bindUnavailableMessage(
            isCasting
        )
    )
    /**
     * While casting this emits true, and the unavailable label's hidden flag, built from the same
     * publisher reversed, emits false.
     */
    override var hidden: Publisher<Boolean> = isCasting
    override val levels = MutableListViewModel<JasperOptionListItemViewModel>().apply {
        // Every emission of the combined pair rebuilds the whole item list, so the items hold no
        // selection state of their own.
        setElements(
            qualityLevels.safeCombine(selectedQualityLevel).map { (qualities, selectedQuality) ->
                buildOptions(platform, onUserInteraction, setQualityLevel, closeSettings).invoke(qualities, selectedQuality)
            }
        )
    }

    /**
     * Returns a function of the levels and the selected level. Items keep the order of the
     * filtered list, and isSelected uses equals, so a selected level missing from the list leaves
     * no item marked.
     */
    private fun buildOptions(
        platform: JasperPlatform,
        onUserInteraction: (JasperUserInteraction) -> Unit,
        setQualityLevel: (JasperQualityLevel) -> Unit,
        closeSettings: () -> Unit
    ) = { qualityLevels: List<JasperQualityLevel>, selectedQualityLevel: JasperQualityLevel ->
        qualityLevels.filterVisibleLevels().map { qualityLevel ->
            JasperOptionListItemViewModelImpl(
                JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
                shouldHighlightSelected = true,
                i18n = i18N,
                optionLabel = qualityLevel.describeLevel(),
                isSelected = selectedQualityLevel == qualityLevel,
                platform = platform
            ) {
                onLevelSelected(
                    onUserInteraction,
                    qualityLevel,
                    setQualityLevel,
                    closeSettings
                )
            }
        }
    }

    /**
     * Levels with a null resolution always pass. If no resolution is at or below the data-saver
     * resolution, the list comes back unchanged. Otherwise every level strictly below the highest
     * such resolution is dropped. For example, with levels at 1080, 360 and 240, where 1080 is
     * above that limit and 360 and 240 are not, only 240 is removed. Levels that share the kept
     * resolution all stay.
     */
    private fun List<JasperQualityLevel>.filterVisibleLevels() =
        mapNotNull { it.resolution }.filter {
            it <= JasperVideoQuality.DATASAVER.resolution
        }.let { resolutions ->
            val maxAutorisedResolution = resolutions.maxOrNull() ?: return@let this
            filterNot { resolutions.filter { resolution -> resolution < maxAutorisedResolution }.contains(it.resolution) }
        }

    /**
     * AUTO is matched by identity first. Other levels are labelled by their quality, and a level
     * with an unmatched quality whose resolution is below the data-saver resolution still gets the
     * data-saver label.
     */
    private fun JasperQualityLevel.describeLevel() =
        if (this === JasperQualityLevel.AUTO) {
            i18N.get(JasperKWordTranslation.QUALITY_LEVELS_AUTO_LABEL)
        } else {
            when (quality) {
                JasperVideoQuality.ULTIMATE -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_ULTIMATE_LABEL)
                JasperVideoQuality.BEST -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_BEST_LABEL)
                JasperVideoQuality.GOOD -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_GOOD_LABEL)
                JasperVideoQuality.DATASAVER -> i18N.get(JasperKWordTranslation.QUALITY_LEVELS_DATA_SAVER_LABEL)
                else -> {
                    if (resolution != null && resolution < JasperVideoQuality.DATASAVER.resolution) {
                        i18N.get(JasperKWordTranslation.QUALITY_LEVELS_DATA_SAVER_LABEL)
                    } else {
                        // The fallback shows raw numbers, with a null resolution or bandwidth
                        // shown as 0. Bandwidth is integer-divided by 1000, so 2,500,000 becomes
                        // "2500".
                        i18N.t(
                            JasperKWordTranslation.QUALITY_LEVELS_UNKNOWN,
                            "resolution" to (resolution ?: 0).toString(),
                            "bandwidth" to ((bandwidth ?: 0) / 1000).toString()
                        )
                    }
                }
            }
        }

    private fun bindTitle() = { label: MutableLabelViewModel ->
        label.setText(
            just(
                i18N.get(JasperKWordTranslation.SETTINGS_QUALITY_LEVELS_TITLE)
            )
        )
    }

    /**
     * The text is fixed, and the label is hidden whenever isCasting emits false, so it shows only
     * while casting.
     */
    private fun bindUnavailableMessage(
        isCasting: Publisher<Boolean>
    ) = { label: MutableLabelViewModel ->
        label.setText(
            just(
                i18N.get(JasperKWordTranslation.SETTINGS_QUALITY_LEVELS_UNAVAILABLE)
            )
        )
        label.setHidden(isCasting.reverse())
    }

    companion object {

        private fun onLevelSelected(
            onUserInteraction: (JasperUserInteraction) -> Unit,
            qualityLevel: JasperQualityLevel,
            setQualityLevel: (JasperQualityLevel) -> Unit,
            closeSettings: () -> Unit
        ) {
            // The interaction is reported with the chosen level before setQualityLevel runs, and
            // the settings close only after both.
            onUserInteraction(UserInteractionFactory.changeQualityLevel(qualityLevel))
            setQualityLevel(qualityLevel)
            closeSettings()
        }
    }
}
