// Stand-in for the video-quality SDK's older player-state API, which the served 4.x SDK no longer
// holds: it keeps the player's state, bitrate, seeks and errors.
package com.conviva.api.player;

import com.conviva.api.Client;
import com.conviva.api.ConvivaException;
import java.util.ArrayList;
import java.util.List;

public class PlayerStateManager {
    public enum PlayerState { STOPPED, PLAYING, BUFFERING, PAUSED, NOTMONITORED, UNKNOWN }

    private PlayerState playerState = PlayerState.UNKNOWN;
    private String playerType;
    private String playerVersion;
    private int bitrateKbps = -1;
    private int seekStartPosition = -1;
    private boolean seeking;
    private IClientMeasureInterface clientMeasureInterface;
    private final List<String> errors = new ArrayList<>();

    public PlayerState getPlayerState() { return playerState; }

    public void setPlayerState(PlayerState state) throws ConvivaException {
        playerState = state;
    }

    public String getPlayerType() { return playerType; }
    public void setPlayerType(String type) { playerType = type; }
    public String getPlayerVersion() { return playerVersion; }
    public void setPlayerVersion(String version) { playerVersion = version; }

    public int getBitrateKbps() { return bitrateKbps; }

    public void setBitrateKbps(int bitrateKbps) throws ConvivaException {
        this.bitrateKbps = bitrateKbps;
    }

    public void setPlayerSeekStart(int position) throws ConvivaException {
        seeking = true;
        seekStartPosition = position;
    }

    public void setPlayerSeekEnd() throws ConvivaException {
        seeking = false;
    }

    public boolean isSeeking() { return seeking; }
    public int getSeekStartPosition() { return seekStartPosition; }

    public void sendError(String message, Client.ErrorSeverity severity) throws ConvivaException {
        errors.add(severity + ": " + message);
    }

    public List<String> getErrors() { return errors; }

    public void setClientMeasureInterface(IClientMeasureInterface measureInterface) { clientMeasureInterface = measureInterface; }
    public IClientMeasureInterface getClientMeasureInterface() { return clientMeasureInterface; }
    public void removeClientMeasureInterface() { clientMeasureInterface = null; }

    public void cleanup() {
        playerState = PlayerState.STOPPED;
        seeking = false;
    }

    public void release() {
        cleanup();
        clientMeasureInterface = null;
    }
}
