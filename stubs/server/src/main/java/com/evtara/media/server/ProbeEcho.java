/*
 * Part of the replacement server: the network monitor's probe server, which its latency test sends
 * echoes to, on UDP at the server's port number. An echo request ('E', the echo's sequence number,
 * the client's send time, the test's sequence number and padding) is answered with 'R', the
 * request's sequence number and send time and this server's receive time in microseconds, the
 * datagrams the monitor's ProbeProtocolHandler writes and reads.
 */
package com.evtara.media.server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

final class ProbeEcho {
    private static final int REQUEST_HEADER = 1 + 8 + 8 + 4;

    private final DatagramSocket socket;

    private ProbeEcho(DatagramSocket socket) {
        this.socket = socket;
    }

    static ProbeEcho start(int port) throws IOException {
        ProbeEcho echo = new ProbeEcho(new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
        Thread thread = new Thread(echo::answer, "news-server-probe");
        thread.setDaemon(true);
        thread.start();
        return echo;
    }

    private void answer() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                long received = ChronoUnit.MICROS.between(Instant.EPOCH, Instant.now());
                ByteBuffer request = ByteBuffer.wrap(packet.getData(), packet.getOffset(), packet.getLength());
                if (packet.getLength() < REQUEST_HEADER || request.get() != 'E') {
                    continue;
                }
                ByteBuffer reply = ByteBuffer.allocate(1 + 8 + 8 + 8).put((byte) 'R')
                        .putLong(request.getLong()).putLong(request.getLong()).putLong(received);
                socket.send(new DatagramPacket(reply.array(), reply.capacity(), packet.getSocketAddress()));
            } catch (IOException e) {
                // closed, or one datagram lost: as on the network
            }
        }
    }

    void stop() {
        socket.close();
    }
}
