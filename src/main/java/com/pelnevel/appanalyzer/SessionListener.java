package com.pelnevel.appanalyzer;

/** Hears each measurement session the monitor finishes: its id and when it ended. */
public interface SessionListener {
    void onSessionCreated(int sessionId, long endedAt);
}
