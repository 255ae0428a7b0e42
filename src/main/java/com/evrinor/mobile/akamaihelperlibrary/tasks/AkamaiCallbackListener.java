package com.evrinor.mobile.akamaihelperlibrary.tasks;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what a credential pull gathers (the session start, the identity and each resource's
 * access, with their raw answers) and hears the outcome.
 */
public abstract class AkamaiCallbackListener
{
    private JSONObject init;
    private JSONObject identity;
    private final List<JSONObject> resourceAccess = new ArrayList<>();
    private String ai;
    private String az;

    public abstract void onAkamaiSuccess(JSONObject init, JSONObject identity, List<JSONObject> resourceAccess);

    public abstract void onAkamaiFailure(JSONObject message, String logMessage);

    /** The identity says the user is signed in; resources are only asked for then. */
    public boolean softCheckIfAuthenticated()
    {
        return identity != null && identity.optBoolean("authenticated", false);
    }

    public JSONObject getInit() { return init; }
    public void setInit(JSONObject init) { this.init = init; }
    public JSONObject getIdentity() { return identity; }
    public void setIdentity(JSONObject identity) { this.identity = identity; }
    public synchronized List<JSONObject> getResourceAccess() { return new ArrayList<>(resourceAccess); }
    public synchronized void addResourceAccess(JSONObject access) { if (access != null) resourceAccess.add(access); }
    public String getAi() { return ai; }
    public void setAi(String ai) { this.ai = ai; }
    public String getAz() { return az; }
    public void setAz(String az) { this.az = az; }
}
