/*
 * Builds the playback-speed settings submenu. The optional speeds array is turned once into
 * labelled JasperPlaybackSpeed entries. Every emission of playbackSpeedFactor rebuilds the option
 * rows and marks the row whose value equals the current factor. Choosing a row calls
 * setPlaybackSpeed with hasEnded set to false. isCasting drives two things: the whole submenu is
 * hidden while casting on web, and the unavailable message shows only while casting. TV receives a
 * fixed title and the same labelled speed list through speedOptionsTV.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeed
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedOptionsTV
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedsViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import org.reactivestreams.Publisher

class JasperPlaybackSpeedsViewModelImpl(
        speeds: Array<Float>?,
        isCasting: Publisher<Boolean>,
        playbackSpeedFactor: Publisher<Float>,
        platform: JasperPlatform,
        setPlaybackSpeed: (value: Float, hasEnded: Boolean) -> Unit,
        closeSubMenu: () -> Unit,
        i18N: I18N
) : JasperSettingsSubMenuViewModelImpl(i18N, closeSubMenu), JasperPlaybackSpeedsViewModel {

    /**
     * A null array gives an empty list, so no options are shown. Exactly 1f uses the "normal"
     * translation, and every other value uses the generic one. Both receive the formatted number,
     * e.g. 1f gives "1" and 1.5f gives "1.5".
     */
    private val speeds = speeds?.map {
        JasperPlaybackSpeed(
                if (it == 1f) {
                    i18N.t(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_NORMAL_LABEL, "speed" to it.toFormattedPlaybackSpeed())
                } else {
                    i18N.t(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_LABEL, "speed" to it.toFormattedPlaybackSpeed())
                },
                it
        )
    } ?: listOf()

    override val titleIcon: MutableImageViewModel = image(JasperImageResource.SETTINGS_PLAYBACK_SPEED_ICON)
    override val title: MutableLabelViewModel = label { styleTitle(i18N, this) }
    override val unavailableMessage: MutableLabelViewModel = label { styleUnavailableMessage(i18N, isCasting, this) }
    /**
     * Each new factor produces a fresh list of rows. The match uses exact Float equality, so a
     * factor that equals no listed value leaves every row unselected.
     */
    override val speedOptions = MutableListViewModel<JasperOptionListItemViewModel>().apply {
        elements = playbackSpeedFactor.map { createSpeedOptions(i18N, platform, setPlaybackSpeed, it) }
    }
    /**
     * this@ is needed because the constructor parameter speeds, the raw array, shadows the
     * labelled property inside initializers.
     */
    override val speedOptionsTV: Publisher<JasperPlaybackSpeedOptionsTV> = just(JasperPlaybackSpeedOptionsTV(
            i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE),
            this@JasperPlaybackSpeedsViewModelImpl.speeds
    ))
    /**
     * The submenu is hidden only when isCasting emits true and platform.isWeb(false) also holds.
     */
    override var hidden: Publisher<Boolean> = isCasting.map { isCastingOnWeb(platform, it) }

    private fun isCastingOnWeb(platform: JasperPlatform, isCasting: Boolean) = isCasting && platform.isWeb(false)

    private fun createSpeedOptions(
            i18n: I18N,
            platform: JasperPlatform,
            setPlaybackSpeed: (value: Float, hasEnded: Boolean) -> Unit,
            playbackSpeed: Float
    ): List<JasperOptionListItemViewModel> =
            speeds.map { speed ->
                JasperOptionListItemViewModelImpl(
                        setImageResource = JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
                        shouldHighlightSelected = true,
                        i18n = i18n,
                        optionLabel = speed.label,
                        isSelected = playbackSpeed == speed.value,
                        platform = platform,
                        onSelectionAction = { applyPlaybackSpeed(setPlaybackSpeed, speed) }
                )
            }

    private fun applyPlaybackSpeed(setPlaybackSpeed: (value: Float, hasEnded: Boolean) -> Unit, playbackSpeed: JasperPlaybackSpeed) {
        // hasEnded is always false when a user picks a speed.
        setPlaybackSpeed.invoke(playbackSpeed.value, false)
    }

    private fun styleTitle(i18N: I18N, label: MutableLabelViewModel) {
        label.accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON))
        label.text = just(i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TITLE))
    }

    private fun styleUnavailableMessage(i18N: I18N, isCasting: Publisher<Boolean>, label: MutableLabelViewModel) {
        label.text = just(i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_UNAVAILABLE))
        // reverse negates isCasting, so the message is hidden while not casting.
        label.hidden = isCasting.reverse()
    }
}

/**
 * Whole values drop the trailing ".0". For 2f, toInt gives 2, the difference is 0, and the result
 * is "2". For 1.25f the difference is 0.25, so Float.toString gives "1.25".
 */
fun Float.toFormattedPlaybackSpeed(): String {
    val int = this.toInt()
    return if (this - int == 0f) {
        int.toString()
    } else {
        this.toString()
    }
}
