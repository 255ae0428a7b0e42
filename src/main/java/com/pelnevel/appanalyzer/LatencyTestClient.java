/*
 * Measures UDP round-trip latency, loss, mean deviation and jitter against host on the static
 * probePort. The constructor starts a receiver thread, which resolves the host, opens a socket
 * with a 1 s read timeout and loops receiving replies. startEchoes then starts an uplink thread
 * and switches state to 5, which wakes that thread to send echoCount echoes. Every sent Echo is
 * kept in echoes and matched to its reply by seq; the first reply is stored on the Echo and later
 * ones become duplicate samples. The test ends in finish, and only a valid finish computes the
 * LatencyResult handed to the listener.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.net.TrafficStats;
import android.os.PowerManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppLog;
import unnamed.MonitorClock;
import unnamed.RoundingScaleErrorReporter;

public class LatencyTestClient {
    public Context context;
    /**
     * Next sequence number. It starts at 0 and is taken only in newEcho under the echoes lock, so
     * seqs run 0, 1, 2 and so on in send order and can index echoRtts.
     */
    public volatile int echoCounter = 0;
    /**
     * Every Echo created by newEcho, in seq order; newEcho and findEchoForReply synchronize on the
     * list itself.
     */
    public ArrayList echoes;
    /**
     * Duplicate-reply samples added by recordSample. processPacket compares the list's size before
     * and after matching a reply, and the list becomes result.duplicates.
     */
    public List samples;
    public String host;
    public Thread receiverThread;
    public int timeoutSeconds;
    public int echoOffset;
    // 1 while initializing, 5 while uplink probing
    public volatile int state = 1;
    public byte[] receiveBuffer = new byte[64];
    public DatagramSocket socket;
    public InetAddress serverAddress;
    public InetAddress cachedAddress = null;
    /**
     * RTT per sequence number, with -1 where no usable reply came; filled by computeResults and
     * read by computeJitter.
     */
    public int echoRtts[];
    public Boolean packetReceived = null;
    /**
     * Set when echoes start and again after each send; the receive loop measures its timeout from
     * this moment.
     */
    public long probeStartMs;
    public int rttLimitMs;
    public LatencyResult result;
    public long startTimestamp;
    public Thread uplinkThread;
    public int lastEchoIndex = 0;
    public int echoCount = 0;
    public int sentCount = 0;
    public int receivedCount = 0;
    public boolean resultsSent = false;
    public boolean wakeLockHeld = false;
    public PowerManager.WakeLock wakeLock;

    /**
     * Attached to both threads, so an exception escaping either run loop is logged with
     * startTimestamp.
     */
    public Thread.UncaughtExceptionHandler uncaughtHandler = new Thread.UncaughtExceptionHandler() {
        public void uncaughtException(Thread t, Throwable e) {
            String msg = "Uncaught exception " + startTimestamp + ":\n" + e.toString();
            AppLog.warn("EchoClient", msg);
        }
    };
    public boolean listening = false;
    public boolean running = false;
    public boolean measuring = false;
    public int errorCount = 0;
    public LatencyListener listener;

    /**
     * This field is static, so all instances share one port and each constructor overwrites it.
     */
    static public int probePort = 0;

    /**
     * running is set before the receiver thread starts so that its loop is entered. echoCount is
     * set before initRtts, which sizes echoRtts from it. No echo is sent until startEchoes is
     * called.
     */
    public LatencyTestClient(Context context, String host, int port, int timeoutSeconds, int echoCount, int rttLimitMs,
                             LatencyListener listener, long startTimestamp) {
        this.startTimestamp = startTimestamp;
        this.listener = listener;
        result = new LatencyResult();
        this.rttLimitMs = rttLimitMs;
        this.context = context;
        this.echoes = new ArrayList();
        this.samples = new ArrayList();
        this.host = host;
        running = true;
        receiverThread = startReceiverThread();
        probePort = port;
        this.echoCount = echoCount;
        this.timeoutSeconds = timeoutSeconds;
        this.echoOffset = 0;
        initRtts();
        AppLog.info("EchoClient", "Echo client created (+" + startTimestamp + "): probe server: " + this.host + ", port: " + probePort,
                ", timestamp: " + timestamp());
    }

    public final void handleGenericEcho(Echo echo) {
        AppLog.debug("EchoClient" + startTimestamp, "Generic echo");
    }

    public void onEchoSent(Echo echo) {
    }

    /**
     * echo is null when no sent echo had the reply's seq; otherwise the listener gets the RTT and
     * the seq cast to int.
     */
    public final void onEchoReceived(Echo echo) {
        if (echo == null) {
            AppLog.debug("EchoClient" + startTimestamp, "RTT: null");
        } else {
            listener.onMeasurement(echo.rtt(), (int) echo.seq);
        }
    }

    public final Thread startReceiverThread() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // A failure to resolve the host or open the socket reports NOT_FOUND; reportError
                // calls finish, which clears running, so the loop below is skipped.
                try {
                    setPriority(Thread.MAX_PRIORITY);
                    android.os.Process.setThreadPriority(-20);
                    resolveServer();
                } catch (Exception e) {
                    reportError(LatencyResult.Error.NOT_FOUND, e.toString());
                }
                while (LatencyTestClient.this.running) {
                    try {
                        receiveDatagram();
                    } catch (InterruptedIOException ex) {
                        AppLog.warn("EchoClient", ex.toString());
                        // The window is rttLimitMs * 1000 ms after probeStartMs; for example,
                        // rttLimitMs 3 gives 3000 ms. When it ends, a single received reply is
                        // enough for a valid result, and no reply at all gives NOT_RESPONDING.
                        if (probeStartMs + rttLimitMs * 1000 < MonitorClock.millis()) {
                            AppLog.debug("EchoClient", "TIMEOUT, echos sent: " + sentCount + "/" + echoCount
                                    + ", echos received: " + receivedCount + "/" + echoCount);
                            if (receivedCount > 0) {
                                finish(true);
                            } else {
                                reportError(LatencyResult.Error.NOT_RESPONDING, "No response from " +
                                        host + ":" + LatencyTestClient.probePort);
                            }
                            break;
                        }
                    } catch (IOException e) {
                        // Any other IOException, including the one receiveDatagram throws when
                        // socket is null, is reported as OTHER and ends the loop.
                        reportError(LatencyResult.Error.OTHER, e.toString());
                        break;
                    }
                }
                AppLog.debug("receiverThread", "exited");
            }
        };
        thread.setUncaughtExceptionHandler(uncaughtHandler);
        thread.start();
        return thread;
    }

    /**
     * The listener is notified before finish(false) runs, so no statistics are computed
     * afterwards.
     */
    public final void reportError(LatencyResult.Error error, String message) {
        result.error = error;
        result.errorMessage = message;
        result.timestamp = timestamp();
        listener.onResult(result);
        finish(false);
    }

    /**
     * Rounds half up to base decimal places through BigDecimal.valueOf, so 12.345 with base 2
     * gives 12.35. A negative base is reported and yields 0.
     */
    public final double roundTo(double value, int base) {
        if (base >= 0) {
            return BigDecimal.valueOf(value).setScale(base, RoundingMode.HALF_UP).
                    doubleValue();
        } else {
            RoundingScaleErrorReporter.report();
        }
        return 0;
    }

    /**
     * newEcho registers the Echo before the datagram goes out, so even a fast reply can be
     * matched. A failed send is only logged, and its echo stays unanswered and counts as lost.
     */
    public void sendEcho(int sequenceNumber, int payloadSize) {
        Echo echo = newEcho();
        if (!ProbeProtocolHandler.sendEcho(socket, serverAddress,
                probePort, echo.seq, sequenceNumber, payloadSize)) {
            AppLog.debug("sendEcho" + startTimestamp, "Failed");
        }
    }

    /**
     * Any state other than 1 wakes threads waiting on receiverThread. State 5 also wakes the
     * uplink thread, which must already exist because notifyUplink synchronizes on it.
     */
    public void setState(int state) {
        this.state = state;
        if (this.state != 1) {
            notifyReceiver();
        }
        if (this.state == 5) {
            notifyUplink();
        }
    }


    /**
     * measuring must be true before the uplink thread starts, or its loop exits at once, and
     * uplinkThread must be assigned before setState(5) notifies it. The optional wake lock lapses
     * after 600000 ms unless finish releases it earlier.
     */
    public synchronized void startEchoes(boolean wakeLock) {
        if (wakeLock) {
            AppLog.debug("EchoClient", "Acquiring WakeLock");
            this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "QoEMonitor::LatencyTestWakelock");
            this.wakeLock.acquire(600000L);
            wakeLockHeld = true;
        }
        AppLog.debug("EchoClient", "Start echos");
        probeStartMs = MonitorClock.millis();
        measuring = true;
        uplinkThread = startUplinkThread();
        setState(5);
    }

    synchronized public void closeSocket() {
        socket.close();
    }

    /**
     * notifyAll requires holding the monitor of the object being waited on, hence the synchronized
     * block.
     */
    public void notifyReceiver() {
        synchronized (receiverThread) {
            receiverThread.notifyAll();
        }
    }

    public void notifyUplink() {
        synchronized (uplinkThread) {
            uplinkThread.notifyAll();
        }
    }

    public void recreateSocket()
            throws SocketException {
        socket = new DatagramSocket();
        socket.setSoTimeout(1000);
        AppLog.debug("EchoClient", "Socket reconstructed");

    }

    /**
     * Records the resolved address in result as IPv4 or IPv6 and tells the listener. serverName is
     * set only when getHostName returns exactly host. The socket is created last, and until then
     * the uplink thread does not send.
     */
    public void resolveServer()
            throws SocketException, UnknownHostException {
        AppLog.debug("EchoClient", "Socket refresh, probe Server: " + host);
        serverAddress = InetAddress.getByName(host);
        listener.onIPAddressResolved(serverAddress.getHostAddress());
        if (serverAddress instanceof Inet4Address) {
            result.serverIPv4 = serverAddress.getHostAddress();
        } else if (serverAddress instanceof Inet6Address) {
            result.serverIPv6 = serverAddress.getHostAddress();
        }
        AppLog.debug("EchoClient", serverAddress.getCanonicalHostName());
        String hostname = serverAddress.getHostName();
        if (hostname != null && !hostname.isEmpty()) {
            if (hostname.equals(host)) {
                result.serverName = hostname;
            }
        }
        AppLog.debug("EchoClient", hostname);
        AppLog.debug("EchoClient", "Host address: " + serverAddress.getHostAddress());
        recreateSocket();
    }

    public final Thread startUplinkThread() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                // Inside this anonymous Thread, this is the uplink thread object itself, the same
                // object that notifyUplink and finish notify.
                while (measuring) {
                    while (state != 5) {
                        AppLog.debug("uplinkProbingThread", "State not UPLINKPROBING");

                        try {
                            // state is checked again while the monitor is held, so a setState that
                            // lands between the outer check and wait is not missed.
                            synchronized (this) {
                                if (state != 5) {
                                    wait();
                                }
                            }
                        } catch (Exception e) {
                            AppLog.warn("uplinkProbingThread", e.toString());
                        }

                    }
                    // Without a socket the loop retries at once, without sleeping, until
                    // resolveServer creates one.
                    if (socket == null) {
                        AppLog.debug("uplinkProbingThread", "Socket is null");
                        continue;
                    }
                    sendEcho(0, echoOffset);
                    probeStartMs = MonitorClock.millis();
                    ++sentCount;
                    probeStartMs = MonitorClock.millis();

                    // With echoCount 3, the third send clears measuring and the thread exits.
                    // Until then it pauses between sends for timeoutSeconds milliseconds, because
                    // Thread.sleep takes milliseconds.
                    if (sentCount >= echoCount) {
                        measuring = false;
                    } else {
                        Thread.yield();
                        try {
                            Thread.sleep(timeoutSeconds);
                        } catch (InterruptedException e) {
                            AppLog.warn("EchoClient" + startTimestamp, e.toString());
                        }
                    }
                }
                AppLog.debug("uplinkProbingThread", "exited");
            }
        };
        thread.setUncaughtExceptionHandler(uncaughtHandler);
        thread.start();
        return thread;
    }

    public final void receiveDatagram() throws IOException {
        DatagramPacket datagramPacket =
                new DatagramPacket(receiveBuffer, receiveBuffer.length);

        // A null socket becomes an IOException so that the receive loop reports it; otherwise
        // receive blocks for up to 1 s.
        if (socket == null) throw new IOException();

        socket.receive(datagramPacket);

        packetReceived = true;

        processPacket(datagramPacket);

    }

    /**
     * Clearing measuring and running stops both loops, and the waiting threads are woken. Closing
     * the socket makes any receive in progress throw. Statistics are computed only when valid, and
     * the wake lock is released last.
     */
    public final synchronized void finish(boolean valid) {
        AppLog.debug("EchoClient", "Ending");
        measuring = false;
        running = false;
        if (receiverThread != null && receiverThread.isAlive()) {
            try {
                synchronized (receiverThread) {
                    receiverThread.notifyAll();
                }
            } catch (Exception e) {
                AppLog.warn("EchoClient", e.toString());
            }
        }
        if (uplinkThread != null && uplinkThread.isAlive()) {
            try {
                synchronized (uplinkThread) {
                    uplinkThread.notifyAll();
                }
            } catch (Exception e) {
                AppLog.warn("EchoClient", e.toString());
            }
        }
        if (socket != null) {
            closeSocket();
        }
        if (valid) {
            computeResults();
        }
        if (wakeLockHeld) {
            AppLog.debug("EchoClient", "Releasing WakeLock");
            wakeLock.release();
        }
    }

    /**
     * Builds a new formatter on every call because SimpleDateFormat is not thread-safe; the output
     * is local time with milliseconds and a numeric zone offset.
     */
    public final String timestamp() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
    }

    public final void initRtts() {
        echoRtts = new int[echoCount];
        for (int i = 0; i < echoCount; ++i) {
            echoRtts[i] = -1;
        }
    }

    /**
     * An EchoReply that first answers a sent echo counts toward receivedCount and ends the test
     * once echoCount is reached, unless echoCount is 0. Duplicates, unmatched replies and
     * ProbeReplies are never counted.
     */
    public final void processPacket(DatagramPacket packet) {
        Object payload = ProbeProtocolHandler.parsePacket(socket, packet);
        if (payload instanceof ProbeProtocolHandler.EchoReply) {
            ProbeProtocolHandler.EchoReply reply = (ProbeProtocolHandler.EchoReply) payload;
            // findEchoForReply adds to samples only for a repeat, so an unchanged size means this
            // was the echo's first reply.
            int sampleCount = samples.size();
            Echo echo = findEchoForReply(reply);
            onEchoReceived(echo);
            if (echo != null && samples.size() == sampleCount) {
                receivedCount = receivedCount + 1;
                if (echoCount != 0 && receivedCount >= echoCount) {
                    AppLog.debug("EchoClient", "Ending (process datagram)");
                    finish(true);
                }
            }
        } else if (payload instanceof ProbeProtocolHandler.ProbeReply) {
            // The ProbeReply is converted into an EchoReply stamped with MonitorClock.nanos so
            // that the same seq matching applies. It is neither counted nor passed to the
            // listener, and a reply without a seq is ignored.
            AppLog.debug("EchoClient", "RequestResponse");
            ProbeProtocolHandler.EchoReply reply = new ProbeProtocolHandler.EchoReply();
            ProbeProtocolHandler.ProbeReply probeReply = (ProbeProtocolHandler.ProbeReply) payload;
            reply.srvReceiveTimestamp = probeReply.srvReceiveTimestamp;
            reply.receivedAt = MonitorClock.nanos();

            if (probeReply.seq != null) {
                reply.seq = probeReply.seq;
            } else {
                return;
            }
            Echo echo = findEchoForReply(reply);
            handleGenericEcho(echo);
        }
    }

    /**
     * Scans from the newest echo backward and stops at the first one with the same seq. A first
     * reply is stored on that echo along with the current total RX packets and bytes; a later one
     * becomes a duplicate sample. Returns null when nothing matches.
     */
    public final Echo findEchoForReply(ProbeProtocolHandler.EchoReply reply) {
        synchronized (echoes) {
            Echo found = null;
            for (int i = echoes.size() - 1; i >= 0; --i) {
                Echo echo = (Echo) echoes.get(i);
                if (echo.seq == reply.seq) {
                    found = echo;
                    if (echo.isReceived()) {
                        // Duplicate
                        recordSample(reply, echo);
                    } else {
                        echo.setReply(reply, TrafficStats.getTotalRxPackets(), TrafficStats.getTotalRxBytes());
                        lastEchoIndex = i;
                    }
                    break;
                }
            }
            return found;
        }
    }

    // Stores the round trip of a reply to an echo that was already answered
    public final void recordSample(ProbeProtocolHandler.EchoReply reply, Echo echo) {
        long rtt = reply.receivedAt - echo.sentAt;
        // A seq or RTT that does not fit in an int is stored as -1; an RTT of 3000000000, for
        // example, is stored as -1.
        int seq = reply.seq <= Integer.MAX_VALUE ? (int) reply.seq : -1;
        int rttInt = rtt <= Integer.MAX_VALUE ? (int) rtt : -1;
        samples.add(new LatencyResult.LatencySample(seq, rttInt));
    }

    /**
     * Counts only answered echoes whose seq fits in an int and whose RTT is within rttLimitMs
     * converted to nanoseconds; 500 ms, for example, gives 500000000. This local receivedCount
     * therefore leaves out over-limit replies that the field counted.
     */
    public final void computeResults() {
        AppLog.debug("EchoClient" + startTimestamp, "Processing echoes");

        int receivedCount = 0;
        double rtSum = 0;
        double devSum = 0;
        double rtAvg = 0;
        double jitter = 0;
        List rtts = new ArrayList();
        List latencies = new ArrayList();
        int rtt;
        int limitNs = rttLimitMs * 1000000;
        for (Object o : echoes) {
            Echo e = (Echo) o;
            if (!e.isReceived()) {
                continue;
            }
            rtt = e.rtt();
            if (rtt > limitNs) {
                continue;
            }
            if (e.seq > Integer.MAX_VALUE) {
                continue;
            }

            int seq = (int) e.seq;
            echoRtts[seq] = rtt;
            ++receivedCount;
            rtSum += rtt;

            rtts.add(rtt);
            latencies.add(new LatencyResult.LatencySample(seq, rtt));
        }
        AppLog.debug("EchoClient", "echoCount: " + echoCount + ", receivedCount: " + receivedCount);
        // With no usable echo this is 0.0 / 0, which is NaN, and Math.round(NaN) below gives 0.
        rtAvg = rtSum / receivedCount;
        devSum = computeMeanDeviation(rtAvg, rtts);

        jitter = computeJitter(echoRtts);

        // Divides the RTT units by 1000, so an average of 25400000 gives 25400.
        result.latencyRT = (int) Math.round(rtAvg / 1000.0);
        result.latencies = latencies;
        result.duplicates = samples;
        // Percentage of the planned echoes that got no usable reply: 7 usable replies out of 10
        // gives 30.0.
        result.loss = roundTo((echoCount - receivedCount) / (double) echoCount * 100.0, 2);
        result.meanAverageDeviation = roundTo(devSum / 1000.0, 1);
        result.jitter = roundTo(jitter / 1000.0, 1);
        result.timestamp = timestamp();
        listener.onResult(result);
    }

    /**
     * Mean absolute deviation from avg: 10, 20 and 30 around 20 give (10 + 0 + 10) / 3 = 6.67. An
     * empty list gives 0.
     */
    public final double computeMeanDeviation(double avg, List rtts) {
        double sum = 0;
        for (int i = 0; i < rtts.size(); i++) {
            sum += Math.abs((Integer) rtts.get(i) - avg);
        }

        if (rtts.size() > 0) {
            return sum / rtts.size();
        } else {
            return 0;
        }
    }

    /**
     * Averages the absolute differences between RTTs of neighbouring sequence numbers where both
     * are positive. For [10, -1, 30, 34] only the pair 30, 34 counts, giving 4. With no such pair
     * the result is -1.
     */
    public final double computeJitter(int[] rtts) {
        int jitterSum = 0;
        int count = 0;
        for (int i = 1; i < rtts.length; ++i) {
            if (rtts[i - 1] > 0 && rtts[i] > 0) {
                jitterSum += Math.abs(rtts[i - 1] - rtts[i]);
                count += 1;
            }
        }

        double jitter = -1;
        if (count > 0) {
            jitter = jitterSum / (count * 1.0);
        }
        return jitter;
    }

    /**
     * Taking the seq and appending to echoes under one lock keeps the list in seq order. The echo
     * records the current total TX packets and bytes.
     */
    public final Echo newEcho() {
        Echo echo;
        synchronized (echoes) {
            echo = new Echo(echoCounter++, -1, TrafficStats.getTotalTxPackets(),
                    TrafficStats.getTotalTxBytes());
            echoes.add(echo);
            onEchoSent(echo);
        }
        return echo;
    }
}
