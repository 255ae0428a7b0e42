// Stand-in for the video-quality SDK's older client API, which the served 4.x SDK no longer holds.
// Its gateway can't be had: it keeps the sessions (content and ad), the player attached to each,
// and the errors and custom events reported on them.
package com.conviva.api;

import com.conviva.api.player.PlayerStateManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Client {
    public static final int NO_SESSION_KEY = -2;

    public enum ErrorSeverity { FATAL, WARNING }

    public static final class Session {
        public final int key;
        public final int contentSessionKey;
        public final ContentMetadata metadata;
        public PlayerStateManager player;
        public final List<String> errors = new ArrayList<>();
        public final List<String> events = new ArrayList<>();

        Session(int key, int contentSessionKey, ContentMetadata metadata) {
            this.key = key;
            this.contentSessionKey = contentSessionKey;
            this.metadata = metadata;
        }
    }

    private final ClientSettings settings;
    private final Map<Integer, Session> sessions = new HashMap<>();
    private final List<PlayerStateManager> playerStateManagers = new ArrayList<>();
    private int nextKey = 0;
    private boolean released;

    public Client(ClientSettings settings) throws ConvivaException {
        if (settings == null || settings.customerKey == null || settings.customerKey.isEmpty()) {
            throw new ConvivaException("A customer key is needed.");
        }
        this.settings = settings;
    }

    public ClientSettings getSettings() { return settings; }

    private void checkOpen() throws ConvivaException {
        if (released) throw new ConvivaException("The client is released.");
    }

    public synchronized int createSession(ContentMetadata metadata) throws ConvivaException {
        checkOpen();
        int key = nextKey++;
        sessions.put(key, new Session(key, NO_SESSION_KEY, metadata));
        return key;
    }

    public synchronized int createAdSession(int contentSessionKey, ContentMetadata metadata) throws ConvivaException {
        checkOpen();
        int key = nextKey++;
        sessions.put(key, new Session(key, contentSessionKey, metadata));
        return key;
    }

    public synchronized Session getSession(int key) { return sessions.get(key); }

    private Session session(int key) throws ConvivaException {
        Session session = sessions.get(key);
        if (session == null) throw new ConvivaException("No session " + key + ".");
        return session;
    }

    public synchronized void attachPlayer(int sessionKey, PlayerStateManager player) throws ConvivaException {
        checkOpen();
        session(sessionKey).player = player;
    }

    public synchronized void detachPlayer(int sessionKey) throws ConvivaException {
        session(sessionKey).player = null;
    }

    public synchronized void cleanupSession(int sessionKey) throws ConvivaException {
        if (sessions.remove(sessionKey) == null) throw new ConvivaException("No session " + sessionKey + ".");
    }

    public synchronized void reportError(int sessionKey, String message, ErrorSeverity severity) throws ConvivaException {
        session(sessionKey).errors.add(severity + ": " + message);
    }

    public synchronized void sendCustomEvent(int sessionKey, String name, Map<String, Object> attributes) throws ConvivaException {
        session(sessionKey).events.add(name + " " + attributes);
    }

    public synchronized PlayerStateManager getPlayerStateManager() throws ConvivaException {
        checkOpen();
        PlayerStateManager manager = new PlayerStateManager();
        playerStateManagers.add(manager);
        return manager;
    }

    public synchronized void releasePlayerStateManager(PlayerStateManager manager) throws ConvivaException {
        playerStateManagers.remove(manager);
        manager.release();
    }

    public synchronized void release() {
        sessions.clear();
        playerStateManagers.clear();
        released = true;
    }
}
