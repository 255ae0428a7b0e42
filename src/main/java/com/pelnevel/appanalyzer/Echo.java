/*
 * Records one probe echo: its sequence number, its send time on the monotonic clock and the
 * device-wide traffic counters taken when it was sent. setReply then adds the reply, its timestamp
 * and the receive-side counters. isReceived tells whether a reply has been attached, and rtt is
 * meaningful only after that.
 */
package com.pelnevel.appanalyzer;

import unnamed.MonitorClock;

public class Echo {
    /**
     * Boxed so that null can mean "no reply yet", which is exactly what isReceived tests.
     */
    public Long receivedAt = null;
    public long sentAt;
    public long seq;
    public int payloadSize;
    public ProbeProtocolHandler.EchoReply reply;

    // Packet counters
    public long sentPacketCount = 0;
    public long receivedPacketCount = 0;
    // Byte counters
    public long sentByteCount = 0;
    public long receivedByteCount = 0;

    public int sentNetworkType;
    public int receivedNetworkType;

    public Echo(long seq, int size, long txPackets, long txBytes) {
        this.seq = seq;
        this.payloadSize = size;
        this.reply = null;
        this.sentNetworkType = -1;
        this.sentAt = MonitorClock.monotonicNow();
        this.sentByteCount = txBytes;
        this.sentPacketCount = txPackets;
    }

    /**
     * True only when this echo was sent and received on the same network type, and the other echo
     * was also sent on that type.
     */
    public boolean sameNetworkAs(Echo echo) {
        return (sentNetworkType == receivedNetworkType)
                && (echo.sentNetworkType == sentNetworkType);
    }

    public void setReply(ProbeProtocolHandler.EchoReply reply, long rxPackets, long rxBytes) {
        this.receivedNetworkType = -1;
        this.receivedByteCount = rxBytes;
        this.receivedPacketCount = rxPackets;
        this.reply = reply;
        // rtt subtracts sentAt from this value, so the reply timestamp has to be on the same clock
        // as MonitorClock.monotonicNow.
        this.receivedAt = reply.timestamp;
    }

    public boolean isReceived() {
        return receivedAt != null;
    }

    /**
     * Before a reply arrives, unboxing the null receivedAt throws NullPointerException. Example:
     * sentAt 1000 and receivedAt 1042 give 42.
     */
    public int rtt() {
        return (int) (receivedAt - sentAt);
    }

    @Override
    public String toString() {
        return "Echo{" +
                "receivedAt=" + receivedAt +
                ", sentAt=" + sentAt +
                ", seq=" + seq +
                ", evalue=" + reply +
                ", sntPacketCounter=" + sentPacketCount +
                ", rcvPacketCounter=" + receivedPacketCount +
                ", sntByteCounter=" + sentByteCount +
                ", rcvByteCounter=" + receivedByteCount +
                ", sentNetworkType=" + sentNetworkType +
                ", receivedNetworkType=" + receivedNetworkType +
                '}';
    }

    public int getSentNetworkType() {
        return sentNetworkType;
    }
}
