package com.pelnevel.appanalyzer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import unnamed.AppLog;
import unnamed.MonitorClock;

/**
 * The probe server's datagram protocol. An echo request is the byte 'E', the echo's sequence
 * number, the client's send time (microseconds), the test's own sequence number and padding up to
 * the asked size. The server answers an echo with 'R' followed by the request's sequence number and
 * send time and its own receive time, or a probe with 'P', its receive time and, when it belongs to
 * an echo, that echo's sequence number.
 */
public final class ProbeProtocolHandler {
    public static final byte ECHO_REQUEST = 'E';
    public static final byte ECHO_REPLY = 'R';
    public static final byte PROBE_REPLY = 'P';
    private static final int HEADER = 1 + 8 + 8 + 4;

    private ProbeProtocolHandler() {
    }

    /** An answer to an echo: what it carried back, when the server got it and when it arrived here. */
    public static class EchoReply {
        public long seq;
        public long clientTimestamp;
        public long srvReceiveTimestamp;
        /** When the reply arrived, in System.nanoTime. */
        public long receivedAt;
        /** When the reply arrived, on the echo's send clock. */
        public long timestamp;
        public String ipAddress;
    }

    /** A probe from the server: its receive time and the echo it answers, if any. */
    public static class ProbeReply {
        public long srvReceiveTimestamp;
        public Long seq;
    }

    public static boolean sendEcho(DatagramSocket socket, InetAddress address, int port, long seq, int sequenceNumber, int payloadSize) {
        if (socket == null || address == null) return false;
        final ByteBuffer buffer = ByteBuffer.allocate(Math.max(HEADER, payloadSize));
        buffer.put(ECHO_REQUEST).putLong(seq).putLong(MonitorClock.nowMicros()).putInt(sequenceNumber);
        try {
            socket.send(new DatagramPacket(buffer.array(), buffer.capacity(), address, port));
            return true;
        } catch (IOException | RuntimeException e) {
            AppLog.debug("ProbeProtocolHandler", "sendEcho failed: " + e);
            return false;
        }
    }

    /** The packet's EchoReply or ProbeReply, or null when it is neither. */
    public static Object parsePacket(DatagramSocket socket, DatagramPacket packet) {
        final ByteBuffer buffer = ByteBuffer.wrap(packet.getData(), packet.getOffset(), packet.getLength());
        try {
            final byte type = buffer.get();
            if (type == ECHO_REPLY) {
                final EchoReply reply = new EchoReply();
                reply.seq = buffer.getLong();
                reply.clientTimestamp = buffer.getLong();
                reply.srvReceiveTimestamp = buffer.getLong();
                reply.receivedAt = MonitorClock.nanos();
                reply.timestamp = MonitorClock.monotonicNow();
                reply.ipAddress = packet.getAddress() == null ? null : packet.getAddress().getHostAddress();
                return reply;
            }
            if (type == PROBE_REPLY) {
                final ProbeReply reply = new ProbeReply();
                reply.srvReceiveTimestamp = buffer.getLong();
                reply.seq = buffer.remaining() >= 8 ? buffer.getLong() : null;
                return reply;
            }
        } catch (BufferUnderflowException e) {
            AppLog.debug("ProbeProtocolHandler", "Short packet");
        }
        return null;
    }
}
