package com.pelnevel.appanalyzer;

/**
 * Internal callbacks for session start and end; the end callback carries a completed flag.
 */
public interface InternalListener {
    public void onSessionStart(Session2 session2);
    public void onSessionEnd(Session2 session, boolean completed);
}
