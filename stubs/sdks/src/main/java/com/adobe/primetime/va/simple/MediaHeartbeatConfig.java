// Stand-in for the analytics vendor's media heartbeat library (not served by the registry): its
// settings.
package com.adobe.primetime.va.simple;

public class MediaHeartbeatConfig {
    public String trackingServer;
    public String channel;
    public String ovp;
    public String appVersion;
    public String playerName;
    public Boolean ssl = false;
    public Boolean debugLogging = false;
}
