/*
 * Builds the ordered list of remote control buttons from a player state and three flags: stream,
 * controls restricted and stoppable. Each candidate control is created and then dropped by takeIf
 * or takeUnless. listOfNotNull removes the dropped controls, so the list keeps the order skip
 * backward, play or pause, skip forward.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerCommand
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import com.dralanor.trikot.streams.reactive.processors.NTuple4

private object RemoteControlsMapper : ((NTuple4<out JasperPlayerState, Boolean, Boolean, Boolean>) -> List<JasperPlayerControl>) {

    override fun invoke(input: NTuple4<out JasperPlayerState, Boolean, Boolean, Boolean>): List<JasperPlayerControl> {
        // The destructuring order follows the tuple: state, stream, controls restricted,
        // stoppable.
        val (state, isStream, isControlsRestricted, isStoppable) = input

        // Content pauses and ad pauses both count, so exactly one of play and pause is in the
        // list. For example, a paused, unrestricted non-stream gives skip backward, play and skip
        // forward. A playing ad gives only pause.
        val isPaused =
            state == JasperPlayerState.PAUSED ||
                    state == JasperPlayerState.PAUSED_AD

        // Skip controls are hidden while an ad is playing or paused
        return listOfNotNull(
            JasperPlayerControl(
                imageResource = JasperImageResource.SKIP_BACKWARD_BUTTON_SMALL,
                command = JasperPlayerCommand.SKIP_BACKWARD
            ).takeUnless { isControlsRestricted || state == JasperPlayerState.PLAYING_AD || state == JasperPlayerState.PAUSED_AD },
            JasperPlayerControl(
                imageResource = JasperImageResource.PLAY_BUTTON_SMALL,
                command = JasperPlayerCommand.PLAY
            ).takeIf { isPaused },
            JasperPlayerControl(
                imageResource = when {
                    // Stoppable changes only the icon; the command stays PAUSE.
                    isStoppable -> JasperImageResource.STOP_BUTTON_SMALL
                    else -> JasperImageResource.PAUSE_BUTTON_SMALL
                },
                command = JasperPlayerCommand.PAUSE
            ).takeIf { !isPaused },
            JasperPlayerControl(
                imageResource = JasperImageResource.SKIP_FORWARD_BUTTON_SMALL,
                command = JasperPlayerCommand.SKIP_FORWARD
            ).takeUnless { isStream || state == JasperPlayerState.PLAYING_AD || state == JasperPlayerState.PAUSED_AD }
        )
    }
}
