/*
 * Feeds content playback into Conviva through a PlayerStateManager that is tagged with the given
 * player version and attached to the content session at construction. State, error and seek calls
 * take effect only while contentSessionKey is not -2, and Conviva exceptions from them are
 * swallowed. cleanup detaches and releases the manager, closes the session and sets the key back
 * to -2, so further calls do nothing.
 */
package ca.zenvazo.lib.vidi.analytics.conviva

import android.os.Bundle

import com.conviva.api.Client
import com.conviva.api.ConvivaException
import com.conviva.api.player.IClientMeasureInterface
import com.conviva.api.player.PlayerStateManager

class ConvivaPlayerInterface(
    val convivaClient: Client,
    exoPlayerVersion: String,
    var contentSessionKey: Int = -2
) : IClientMeasureInterface {
    var playerStateManager: PlayerStateManager = convivaClient.playerStateManager

    init {
        playerStateManager.playerType = "PLAYER_TYPE"
        playerStateManager.playerVersion = exoPlayerVersion
        // Registers this object as the source of the measurement getters below.
        playerStateManager.setClientMeasureInterface(this)
        // Attaches even with the default key of -2; the setters below still ignore that key.
        convivaClient.attachPlayer(contentSessionKey, playerStateManager)
    }

    /**
     * These are measurements this player does not supply: playhead 0, buffer length and frame rate
     * -1, signal strength 0.0, no server address.
     */
    override fun getPHT(): Long {
        return 0
    }

    override fun getBufferLength(): Int {
        return -1
    }

    override fun getFrameRate(): Int {
        return -1 // not available
    }

    override fun getSignalStrength(): Double {
        return 0.0
    }

    override fun getCDNServerIP() = Unit

    fun setBitrate(bitRate: Int) {
        playerStateManager.setBitrateKbps(bitRate)
    }

    fun setPlayerState(playerState: PlayerStateManager.PlayerState) {
        try {
            if (contentSessionKey != -2) {
                playerStateManager.playerState = playerState
            }
        } catch (_: ConvivaException) {
        }
    }

    fun setPlayerError(extras: Bundle) {
        try {
            if (contentSessionKey != -2 && extras.containsKey("error_message")) {
                // The key exists here, so "error" is used only when it maps to null.
                val errorMsg = extras.getString("error_message", "error")
                playerStateManager.sendError(errorMsg, Client.ErrorSeverity.WARNING)
            }
        } catch (_: ConvivaException) {
        }
    }

    fun setSeekStart(extras: Bundle) {
        try {
            if (contentSessionKey != -2) {
                // The Long is narrowed to Int, so values past the Int range wrap.
                val elapsedTime = extras.getLong("elapsed_time").toInt()
                playerStateManager.setPlayerSeekStart(elapsedTime)
            }
        } catch (_: ConvivaException) {
        }
    }

    fun setSeekEnd() {
        try {
            if (contentSessionKey != -2) {
                playerStateManager.setPlayerSeekEnd()
            }
        } catch (_: ConvivaException) {
        }
    }

    fun cleanup() {
        if (contentSessionKey != -2) {
            playerStateManager.removeClientMeasureInterface()
            playerStateManager.cleanup()
            convivaClient.releasePlayerStateManager(playerStateManager)
            convivaClient.cleanupSession(contentSessionKey)
            // Resetting the key makes a second cleanup call a no-op.
            contentSessionKey = -2
        }
    }
}
