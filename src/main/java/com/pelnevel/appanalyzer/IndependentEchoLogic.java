package com.pelnevel.appanalyzer;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.MonitorClock;

/**
 * Sends UDP echo probes from a HandlerThread while a session is active. Replies are received on a
 * separate thread and matched to sent echoes by sequence number.
 */
public class IndependentEchoLogic implements InternalListener {
    public ProbeClient client;
    public ArrayList<Echo> sentEchoes;
    public List<IndependentEchoListener> listeners;
    /**
     * Incremented only while holding the sentEchoes lock.
     */
    public volatile long seqCounter = 0;

    public DatagramSocket socket;
    public InetAddress probeServerAddress;

    public String probeServer;
    public int port;
    public int echoIntervalMs = 500;
    public HandlerThread probingThread;
    public Handler handler;
    public Context context;
    public Thread receiverThread;
    public Thread.UncaughtExceptionHandler exceptionHandler;

    public long startTime;
    public int profile = 0;
    public boolean sessionActive;
    public boolean running;
    public volatile boolean receiving = false;

    public IndependentEchoLogic(Context ctx, String server, int port, ProbeClient c,  Thread.UncaughtExceptionHandler eh) {
        this.context = ctx;
        this.listeners = new ArrayList<>();
        this.exceptionHandler = eh;
        this.client = c;
        this.sentEchoes = new ArrayList<>();
        this.probeServer = server;
        this.port = port;
        this.echoIntervalMs = 500;
        this.profile = 0;

        AppLog.d("IndependentEchoLogic","Created: probe server: " + server + ", port: " + this.port);
    }

    /**
     * The sequence number, list append and sent notification happen under one lock, so list order
     * follows sequence order. Transmit counters are sampled before the packet is sent.
     */
    public final Echo createEcho() {
        Echo echo;
        synchronized (sentEchoes) {
            long mySeq;
            mySeq = seqCounter++;
            echo = new Echo(mySeq,client.getState(), TrafficStats.getTotalTxPackets(), TrafficStats.getTotalTxBytes());
            sentEchoes.add(echo);
            notifyEchoSent(echo);
        }
        return echo;
    }

    public void addListener(IndependentEchoListener listener) {
        listeners.add(listener);
    }

    /**
     * Flags are cleared before the receiver stops. quitSafely drops the already-scheduled future
     * probe ticks, which ends the probe loop. The closed socket is dropped, so after a restart
     * whose lookup fails the probe ticks find it null and retry.
     */
    public void stop(boolean pausedOrStopped) {
        AppLog.d("IndependentEchoLogic","Ending");
        running = false;
        receiving = false;
        if (socket != null) {
            socket.close();
            socket = null;
        }
        stopReceiverThread();
        if(probingThread != null) {
            probingThread.quitSafely();
        }
    }

    public final void notifyEchoReceived(Echo echo) {
        if (echo == null) {
            AppLog.d("IndependentEchoLogic","Echo response was null");
            return;
        }
        for (IndependentEchoListener listener : listeners) {
            listener.onEchoReceived(echo);
        }
    }

    public final void notifyEchoSent(Echo echo) {
        for (IndependentEchoListener listener : listeners) {
            listener.onEchoSent(echo);
        }
    }

    public final void handlePacket(DatagramPacket p) {
        final Object o;
        o = ProbeProtocolHandler.parse(socket, p);
        if (o instanceof ProbeProtocolHandler.EchoReply) {
            final ProbeProtocolHandler.EchoReply echoReply = (ProbeProtocolHandler.EchoReply) o;
            final Echo matchingEcho = matchEcho(echoReply);

            // Duplicate replies are also passed to listeners, because matchEcho returns the echo
            // either way. A reply with no matching echo gives null and is only logged.
            notifyEchoReceived(matchingEcho);
        }
    }

    /**
     * Blocks up to the 5 s socket timeout. A timeout surfaces as an InterruptedIOException that
     * the receiver loop ignores. A null socket raises IOException, which ends the loop.
     */
    public final void receivePacket() throws IOException {
        DatagramPacket receivedPacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        if (socket == null) {
            AppLog.w("IndependentEchoLogic", "Socket is null!!!");
            throw  new IOException();
        }
        socket.receive(receivedPacket);
        handlePacket(receivedPacket);
    }

    /**
     * Datagrams longer than 64 bytes are truncated by receive().
     */
    public byte[] receiveBuffer = new byte[64];

    public final Echo matchEcho(ProbeProtocolHandler.EchoReply echoReply) {
        // search backwards, starting from the most recently sent echo
        synchronized (sentEchoes) {
            int size = sentEchoes.size();
            Echo echo;
            for (int i = size - 1; i >= 0; i--) {
                echo = sentEchoes.get(i);
                if (echo.seq == echoReply.seq) {
                    if (echo.isReceived()) {
                        AppLog.d("IndependentEchoLogic","Duplicate echo received");
                    } else {
                        // Receive counters are sampled when the reply is matched, after parsing.
                        echo.setReply(echoReply, TrafficStats.getTotalRxPackets(), TrafficStats.getTotalRxBytes());
                        AppLog.d("IndependentEchoLogic","Echo received, rtt: " + echo.rtt() + ", seq: " + echo.seq);
                    }
                    return echo;
                }
            }
        }
        return null;
    }

    public void removeListener(IndependentEchoListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onSessionEnd(Session session, boolean forced) {
        AppLog.d("IndependentEchoLogic","onSessionEnd");
        sessionActive = false;
    }

    @Override
    public void onSessionStart(Session session) {
        AppLog.d("IndependentEchoLogic","onSessionStart");
        sessionActive = true;
    }

    /**
     * A failed send is only logged. The echo stays in the list unanswered, and listeners have
     * already been told it was sent.
     */
    public void sendEcho2(int type, int profile) {
        Echo e = createEcho();
        boolean sent = ProbeProtocolHandler.sendEcho(socket, probeServerAddress, port, e.seq, type, profile);
        if (!sent) {
            AppLog.d("IndependentEchoLogic","sendEcho() failed");
        }
    }

    public final void recreateSocket() throws SocketException {
        socket = new DatagramSocket();
        // The timeout makes the receiver loop re-check its flags at least every 5 seconds.
        socket.setSoTimeout(5000);
        AppLog.d("IndependentEchoLogic","Socket reconstructed");
    }


    public final void refreshSocket() throws SocketException, UnknownHostException {
        AppLog.d("IndependentEchoLogic","Socket refresh, probe Server: " + probeServer);
        // The DNS lookup blocks, so this runs on the receiver thread.
        probeServerAddress = InetAddress.getByName(probeServer);
        recreateSocket();
    }

    public void startEchoes() {

        AppLog.d("IndependentEchoLogic","Start echos");
        startTime = MonitorClock.startTime();
        receiving = false;
        // The socket is created inside the receiver thread. Probe ticks that find it null start
        // that thread again if it has ended, so a failed lookup is retried.
        startReceiverThread();
        running = true;
        probingThread = new HandlerThread("UplinkProbingThread");
        probingThread.start();
        handler = new Handler(probingThread.getLooper());
        handler.post(probeTask);
    }

    /**
     * Reschedules itself: every echoIntervalMs while a session is active, otherwise every 250 ms
     * to wait for one. It stops only when the looper quits. While the socket is null it restarts
     * an ended receiver thread. running is read under the lock stopReceiverThread takes, after
     * stop() has cleared it, so no receiver thread starts after stop().
     */
    public Runnable probeTask = new Runnable() {
        @Override
        public void run() {
            if (sessionActive) {
                if (socket == null) {
                    AppLog.d("IndependentEchoLogic","Socket is null");
                    synchronized (IndependentEchoLogic.this) {
                        if (running) startReceiverThread();
                    }
                } else {
                    AppLog.d("IndependentEchoLogic","send echo");
                    sendEcho2(0, profile);
                }
                handler.postDelayed(this, echoIntervalMs);

            } else {
                handler.postDelayed(this, 250);
            }
        }
    };

    /**
     * Synchronized with stopReceiverThread, so at most one live receiver thread is started.
     */
    public synchronized void startReceiverThread() {

        // Check if the thread is already running
        if (receiverThread != null && receiverThread.isAlive()) {
            AppLog.d("IndependentEchoLogic","Receiver thread is already running.");
            return;
        }

        receiving = true;
        receiverThread = new Thread(() -> {
            try {
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                refreshSocket();
            } catch (Exception e) {
                AppLog.e("IndependentEchoLogic","Error initializing receiverThread: " + e.toString());
                return;
            }
            // Interrupting does not unblock a DatagramSocket receive; stop() closes the socket,
            // which does.
            while (receiving && !Thread.currentThread().isInterrupted()) {
                try {
                    receivePacket();
                } catch (InterruptedIOException e) {
                    // receive timed out; keep listening
                } catch (IOException e) {
                    AppLog.e("IndependentEchoLogic","IO Exception in receiverThread: " + e.toString());
                    break;
                }
            }
            AppLog.d("IndependentEchoLogic","Receiver thread exited.");
        });

        receiverThread.setUncaughtExceptionHandler(exceptionHandler);
        receiverThread.start();
    }

    public synchronized void stopReceiverThread() {

        // Check if the thread is already stopped
        if (receiverThread == null) {
            AppLog.d("IndependentEchoLogic","Receiver thread is already stopped.");
            return;
        }

        receiving = false;
        // join waits at most 1 s. The reference is cleared even if the thread has not exited yet.
        receiverThread.interrupt(); // Interrupt the thread
        try {
            receiverThread.join(1000); // Wait for the thread to exit, with a timeout
        } catch (InterruptedException e) {
            AppLog.e("IndependentEchoLogic", "Failed to join receiver thread: " + e.toString());
        }
        receiverThread = null; // Clear the reference
        AppLog.d("IndependentEchoLogic", "Receiver thread stopped.");
    }
}
