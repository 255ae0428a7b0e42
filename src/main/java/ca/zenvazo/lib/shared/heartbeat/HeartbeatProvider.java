package ca.zenvazo.lib.shared.heartbeat;

/** The one heartbeat that the player's plugins share. */
public final class HeartbeatProvider {
    private static final Heartbeat INSTANCE = new Heartbeat();

    private HeartbeatProvider() {
    }

    public static Heartbeat getInstance() {
        return INSTANCE;
    }
}
