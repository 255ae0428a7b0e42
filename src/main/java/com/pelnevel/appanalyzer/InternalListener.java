/*
 * Callbacks for session start and for session end with a completion flag.
 */
package com.pelnevel.appanalyzer;

public interface InternalListener {
    public void onSessionStart(Session session);
    public void onSessionEnd(Session session, boolean completed);
}
