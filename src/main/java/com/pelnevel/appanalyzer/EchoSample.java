/*
 * Flattens one answered Echo, together with the session it belongs to, into an "echo_sample"
 * report whose public fields are read directly. The second constructor and update fill the same
 * fields in the same way, so an existing instance can be refilled for a new echo. Send and receive
 * times are stored relative to the session's monotonic start, and the session's wall-clock start
 * is kept beside them as an absolute reference. Probe echoes and other echoes are told apart by
 * their runtime class, which sets type and sentState.
 */
package com.pelnevel.appanalyzer;

import unnamed.PelnevelUtils;

public class EchoSample implements Report {
    public int sessionNumber;
    public long sessionStartedWallClock;
    public int installationNumber;
    public long rtt;
    public long seq;
    public long sentAt;
    public long receivedAt;
    public long srvReceiveTimestamp;
    public int serverProcessingOffset;
    public int sentNetworkType;
    public int receivedNetworkType;
    public int sentState;
    public String ipAddress;
    public String type;
    public boolean report;

    /**
     * Takes the installation number, session number and both start times from the session; its
     * monotonic start becomes the base for sentAt and receivedAt.
     */
    public EchoSample(Session session, Echo echo) {
        this(session.getInstallationNumber(), session.sessionNumber, session.startedWallclock, session.startedMonotonic, echo);
    }

    /**
     * echo.reply must be set, because its fields are read unguarded. sessionStart must be on the
     * same clock as echo.sentAt and echo.receivedAt: an echo sent at 5000 in a session started at
     * 2000 gets sentAt 3000.
     */
    public EchoSample(int installationNumber, int sessionNumber, long sessionStartedWallClock, long sessionStart, Echo echo) {
        this.installationNumber = installationNumber;
        this.sessionNumber = sessionNumber;
        this.sessionStartedWallClock = sessionStartedWallClock;
        rtt = echo.rtt();
        seq = echo.seq;
        sentAt = echo.sentAt - sessionStart;
        srvReceiveTimestamp = echo.reply.srvReceiveTimestamp;
        receivedAt = echo.receivedAt - sessionStart;
        ipAddress = PelnevelUtils.stripExtension(echo.reply.ipAddress);
        sentNetworkType = echo.sentNetworkType;
        receivedNetworkType = echo.receivedNetworkType;
        serverProcessingOffset = echo.reply.serverProcessingOffset;
        // A ProbeClient.Echo stores its payloadSize in sentState and is typed "probe"; any other
        // echo gets sentState -1 and "independent".
        if (echo instanceof ProbeClient.Echo) {
            sentState = ((ProbeClient.Echo) echo).payloadSize;
            type = "probe";
        } else {
            sentState = -1;
            type = "independent";
        }
        report = true;
    }

    /**
     * Repeats the second constructor with values taken from the session, so a field added to one
     * must be added to the other.
     */
    public void update(Session session, Echo echo) {
        installationNumber = session.getInstallationNumber();
        sessionNumber = session.sessionNumber;
        sessionStartedWallClock = session.startedWallclock;
        rtt = echo.rtt();
        seq = echo.seq;
        sentAt = echo.sentAt - session.startedMonotonic;
        srvReceiveTimestamp = echo.reply.srvReceiveTimestamp;
        receivedAt = echo.receivedAt - session.startedMonotonic;
        ipAddress = PelnevelUtils.stripExtension(echo.reply.ipAddress);
        sentNetworkType = echo.sentNetworkType;
        receivedNetworkType = echo.receivedNetworkType;
        serverProcessingOffset = echo.reply.serverProcessingOffset;
        if (echo instanceof ProbeClient.Echo) {
            sentState = ((ProbeClient.Echo) echo).payloadSize;
            type = "probe";
        } else {
            sentState = -1;
            type = "independent";
        }
        report = true;
    }


    @Override
    public String toString() {
        return "EchoSample{" +
                "sessionNumber=" + sessionNumber +
                ", sessionStartedWallClock=" + sessionStartedWallClock +
                ", installationNumber=" + installationNumber +
                ", rtt=" + rtt +
                ", seq=" + seq +
                ", sentAt=" + sentAt +
                ", receivedAt=" + receivedAt +
                ", srvReceiveTimestamp=" + srvReceiveTimestamp +
                ", serverProcessingOffset=" + serverProcessingOffset +
                ", sentNetworkType=" + sentNetworkType +
                ", receivedNetworkType=" + receivedNetworkType +
                ", sentState=" + sentState +
                ", ipAddress='" + ipAddress + '\'' +
                ", type='" + type + '\'' +
                ", report=" + report +
                '}';
    }

    /**
     * The same string is the last entry of ReportSink.reportTypeNames.
     */
    @Override
    public String getType() {
        return "echo_sample";
    }
}
