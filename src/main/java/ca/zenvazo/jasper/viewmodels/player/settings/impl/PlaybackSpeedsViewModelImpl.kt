/*
 * Turns an optional array of speeds into the playback-speed settings submenu. Each speed gets a
 * translated label and then appears both as a selectable list row and as an entry in a TV panel.
 * Rows compare against playbackSpeedFactor to mark the current speed, and they report taps through
 * setPlaybackSpeed. Casting state drives the unavailable message and, together with the platform,
 * hides the submenu.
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

internal class PlaybackSpeedsViewModelImpl(
    speeds: Array<Float>?,
    isCasting: Publisher<Boolean>,
    playbackSpeedFactor: Publisher<Float>,
    platform: JasperPlatform,
    setPlaybackSpeed: (Float, Boolean) -> Unit,
    closeSubMenu: () -> Unit,
    i18N: I18N
) : SettingsSubMenuViewModelImpl(i18N, closeSubMenu), JasperPlaybackSpeedsViewModel {
    /**
     * A null array yields an empty list, which leaves both the list and the TV panel with no
     * options. Speed 1 uses the normal label key; both keys receive the formatted number.
     */
    private val speeds =
        speeds?.map {
            val speedLabel = if (it == 1f) i18N.t(
                key = JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_NORMAL_LABEL,
                "speed" to it.toFormattedPlaybackSpeed()
            )
            else i18N.t(
                key = JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_OPTION_LABEL,
                "speed" to it.toFormattedPlaybackSpeed()
            )

            JasperPlaybackSpeed(
                speedLabel,
                it
            )
        } ?: listOf()

    override val titleIcon: MutableImageViewModel =
        image(JasperImageResource.SETTINGS_PLAYBACK_SPEED_ICON)
    override val title: MutableLabelViewModel = label {
        accessibilityLabel =
            just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON))
        text = just(i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TITLE))
    }

    /**
     * Shown only while isCasting emits true.
     */
    override val unavailableMessage: MutableLabelViewModel = label {
        text = just(i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_UNAVAILABLE))
        hidden = isCasting.reverse()
    }

    override val speedOptions: MutableListViewModel<JasperOptionListItemViewModel> =
        MutableListViewModel<JasperOptionListItemViewModel>().apply {
            // The list is emitted once; only each row's selection changes. Selection uses exact
            // float equality, so a factor of 1.0001 marks no row. The index serves as the
            // identifier, which keeps comparable ids distinct. Because no second callback is
            // passed, each tap is a constant action that passes false to setPlaybackSpeed.
            elements = just(
                this@PlaybackSpeedsViewModelImpl.speeds.mapIndexed { index, speed ->
                    OptionListItemViewModelImpl(
                        setImageResource = JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
                        shouldHighlightSelected = true,
                        i18n = i18N,
                        optionLabel = speed.label,
                        isSelected = playbackSpeedFactor.map { speedValue -> speedValue == speed.value },
                        customIdentifier = index.toString(),
                        platform = platform,
                        onSelectionAction = { setPlaybackSpeed(speed.value, false) }
                    )
                }
            )
        }

    /**
     * The TV panel receives the same labelled speeds, not the row view models.
     */
    override val speedOptionsTV: Publisher<JasperPlaybackSpeedOptionsTV> = just(
        JasperPlaybackSpeedOptionsTV(
            i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE),
            this@PlaybackSpeedsViewModelImpl.speeds
        )
    )

    /**
     * Hidden only while casting and platform.isWeb(false) holds. Otherwise the submenu stays
     * visible while casting and shows the unavailable message.
     */
    override var hidden: Publisher<Boolean> = isCasting.map {
        it && platform.isWeb(false)
    }
}

/**
 * Drops a zero fraction: 2.0f gives "2", while 0.75f gives "0.75" because toInt truncates it to 0.
 */
internal fun Float.toFormattedPlaybackSpeed() =
    if (this - toInt() == 0f) toInt().toString() else toString()
