/*
 * Measures a UDP path to a probe server. A receiver thread reads datagrams from a DatagramSocket
 * and handles them as probe values, echo replies or probe requests, while an uplink thread sends
 * bursts of echoes whenever state is 5. The first probe or echo fixes a timing baseline, and later
 * ones are compared against it and a running minimum to estimate queue delay. That delay feeds the
 * probing interval and the rate requests sent to the server. Interface counter differences between
 * samples yield bitrate samples and peaks for the registered ProbeListener objects. The volatile
 * state field, read by both threads and by callers, decides how timeouts and replies are handled,
 * and setState wakes the threads waiting on their own Thread monitors.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppLog;
import unnamed.MonitorClock;
import unnamed.NetworkInfoTracker;

public class ProbeClient
{
	/**
	 * Divisor in getTimeDelayWithQueueBasedOnBitrate.
	 */
	private final static int NETWORK_STATS_UPDATE_INTERVAL = 10;

	public final Thread uplinkThread;
	/**
	 * Set by the uplink thread after each burst; a receive timeout in state 5 returns to idle once
	 * this is more than 10 000 ms old.
	 */
	public long lastUplinkTime;

	public int burstCount = 1;
	public int payloadSize;
	/**
	 * Recomputed from queueDelay before every uplink sleep and in startUplinkTest; volatile
	 * because it is written on more than one thread.
	 */
	public volatile int uplinkIntervalMs;

	public ArrayList listeners;

	/**
	 * Static, so all instances share it; the constructor sets it from InternalSettings and
	 * connectSocket uses it.
	 */
	public static int serverPort;
	public String serverHost;
	public InetAddress serverAddress;
	public DatagramSocket socket;
	/**
	 * Incremented only in createEcho under the echoes lock; replies are matched to echoes by this
	 * number.
	 */
	public volatile long sequenceNumber = 0;
	// 1 idle, 2 probing requested, 3 receiving probes, 4 echo test, 5 uplink test
	public volatile int state = 1;
	public final Thread receiverThread;
	public boolean closed = false;
	/**
	 * Microsecond timestamp; handlePacket tells the server to stop only if an unexpected probe
	 * value arrives more than 1 000 000 µs after it.
	 */
	public long lastResetTime;
	public ArrayList probes;
	public ArrayList echoes;
	public ArrayDeque pendingQueue;
	public Long pendingDelta = null;
	/**
	 * Null until the first probe or echo sets it; Probe.estimatedTime and Echo.receiveDelay are
	 * offsets from it.
	 */
	public Long baseProbeDelta = null;
	/**
	 * Starts at 0 when the baseline is set and only ever decreases; getDelay subtracts it.
	 */
	public Long minProbeDelta = null;
	public Long baseEchoDelta = null;
	public Long minEchoDelta = null;
	/**
	 * Count of consecutive rejected bitrate samples; onProbe passes it to findPrevious so the next
	 * sample spans a longer window.
	 */
	public int skipCount = 0;
	/**
	 * Microseconds, since callers divide by 1000 to get milliseconds; written from probe or echo
	 * delay and read by the uplink interval and rate logic.
	 */
	public volatile int queueDelay = 0;
	public volatile int targetRate = 5;
	public int packetSize = 1;
	public int burstLength = 0;
	public Probe lastProbe = null;
	public long lastParamTime = 0;
	public Context context;
	
	/**
	 * Null while unknown, true once any datagram is read, false after a timeout in states 2, 4 or
	 * 5 if it was still null; connectSocket resets it to null when the local address changes.
	 */
	public Boolean receivedFlag = null;
	public InetAddress localAddress = null;

	public volatile double uplinkPeak;
	public volatile double downlinkPeak;

	// Index of the most recently matched echo
	public int echoIndex = 0;

	/**
	 * Only 64 bytes; DatagramSocket.receive truncates longer datagrams to this length.
	 */
	public byte[] receiveBuffer;

	/**
	 * One received probe datagram, with interface receive counters captured just before it was
	 * parsed.
	 */
	public class Probe
	{
		public long sendTime;
		public long receiveTime;
		public ProbeProtocolHandler.ProbeValue pvalue;

		public int networkType;
		public long estimatedTime;
		public Probe previousProbe;

		/**
		 * As handlePacket calls it, sendTime holds the total received-packet count and receiveTime
		 * the total received-byte count, and onProbe and checkProbeTrend read them that way.
		 */
		public Probe(ProbeProtocolHandler.ProbeValue pvalue, long receivedBytes, long receivedPackets)
		{
			this.sendTime = receivedBytes;
			this.receiveTime = receivedPackets;
			this.pvalue = pvalue;
			// With base = remote0 − local0 from the first probe, this gives (local − local0) −
			// (remote − remote0), the extra delay relative to the first probe. Example: first
			// remote 1000, local 5000 gives base −4000; a later remote 2000, local 6300 gives 6300
			// − 4000 − 2000 = 300. The first probe gets −1 because handleProbe sets the baseline
			// only after construction.
			if (baseProbeDelta != null)
				estimatedTime = this.pvalue.localTime + baseProbeDelta - this.pvalue.remoteTime;
			else
				estimatedTime = -1;

			// Links to the most recently constructed probe; reset() clears lastProbe so a new run
			// starts a new chain.
			if (lastProbe != null)
				previousProbe = lastProbe;
			lastProbe = this;

			// −1 marks Wi-Fi, so sameNetwork treats a Wi-Fi/cellular switch as a different
			// network.
			networkType = NetworkInfoTracker.wifiConnected ? -1 : NetworkInfoTracker.getNetworkType();
		}

		public int getNetworkType()
		{
			return networkType;
		}

		/**
		 * Scans the probes list from the newest entry for probes with an earlier localTime and
		 * passes over skipCount of them, so skipCount 2 picks the third-newest earlier probe. The
		 * result is cached, and the scan reruns only when nothing is cached or skipCount is
		 * positive. If no earlier probe exists, the cached value (possibly null) is returned.
		 */
		public Probe findPrevious(int skipCount)
		{
			if (previousProbe == null || skipCount > 0)
			{
				synchronized (probes)
				{
					for (int ix = probes.size() - 1; ix >= 0; --ix)
					{
						if (((Probe) probes.get(ix)).pvalue.localTime < pvalue.localTime)
						{
							if (skipCount-- > 0)
								continue;
							previousProbe = (Probe) probes.get(ix);
							break;
						}
					}
				}
			}
			return previousProbe;
		}

		public long getEstimatedTime()
		{
			return estimatedTime;
		}

		/**
		 * Estimated time above the lowest one seen; −1 until a minimum exists.
		 */
		public long getDelay()
		{
			if (minProbeDelta == null)
				return -1;

			return estimatedTime - minProbeDelta;
		}

		public boolean sameNetwork(Probe other)
		{
			return networkType == other.networkType;
		}

	}

	/**
	 * Echo record keyed by seq that also carries the reply and the interface counters at reply
	 * time.
	 */
	public class Echo extends com.pelnevel.appanalyzer.Echo
	{
		public Echo cachedPrevious;
		public long estimatedOffset;
		public TelephonyManager telephony;

		public Echo(long seq, int state, long totalPackets, long totalBytes)
		{
			super(seq, state, totalPackets, totalBytes);
			telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		}

		/**
		 * Captures the network type and receive counters at reply time. estimatedOffset mirrors
		 * Probe.estimatedTime: with base = sent0 − remote0 it is (remote − remote0) − (sent −
		 * sent0). Example: sent0 1000, remote0 4000 gives base −3000; sent 2000, remote 5200 gives
		 * 200. It stays −1 until an echo baseline exists.
		 */
		@Override
		public void setReply(ProbeProtocolHandler.ProbeReply reply, long totalPackets, long totalBytes)
		{
			receivedNetworkType = NetworkInfoTracker.wifiConnected ? -1 : NetworkInfoTracker.getNetworkType();
			receivedByteCount = totalBytes;
			receivedPacketCount = totalPackets;
			this.reply = reply;
			receivedAt = reply.localTime;

			if (baseEchoDelta != null)
				estimatedOffset = this.reply.remoteTime + baseEchoDelta - sentAt;
			else
				estimatedOffset = -1;
		}

		/**
		 * Finds the newest echo in the list sent before this one and caches it once found; returns
		 * null for the earliest echo.
		 */
		public Echo previousEcho()
		{
			if (cachedPrevious == null)
			{
				synchronized (echoes)
				{
					for (int ix = echoes.size() - 1; ix >= 0; --ix)
					{
						if (((Echo) echoes.get(ix)).sentAt < sentAt)
						{
							cachedPrevious = (Echo) echoes.get(ix);
							break;
						}
					}
				}
			}
			return cachedPrevious;
		}

		/**
		 * Reply local time shifted by baseProbeDelta minus remote time; −1 without an echo
		 * baseline or a reply.
		 */
		public long receiveDelay()
		{
			if (baseEchoDelta != null && reply != null)
				return reply.localTime + baseProbeDelta - reply.remoteTime;
			else
				return -1;
		}

		/**
		 * Relies on minEchoDelta being set, which handleEcho and handleUplinkEcho do before
		 * calling onEcho.
		 */
		public long queueDelay()
		{
			return estimatedOffset - minEchoDelta;
		}

		public long echoTime()
		{
			return estimatedOffset;
		}
	}

	public int getState()
	{
		return state;
	}

	public double getUplinkPeak()
	{
		return uplinkPeak;
	}

	public double getDownlinkPeak()
	{
		return downlinkPeak;
	}

	/**
	 * Both threads start here; the receiver thread resolves the host and opens the socket itself,
	 * and connectSocket later connects it to serverPort.
	 */
	public ProbeClient(Context context, String probeServer)
	{
		this.context = context;
		AppLog.debug("ProbeClient", probeServer);
		probes = new ArrayList();
		echoes = new ArrayList();
		pendingQueue = new ArrayDeque();
		listeners = new ArrayList();
		receiveBuffer = new byte[64];
		serverHost = probeServer;

		receiverThread = startReceiver();
		uplinkThread = startUplinkThread();
		serverPort = InternalSettings.getProbePort();

		AppLog.debug("ProbeClient", "probe server: " + probeServer + ", port: " + serverPort);
	}

	// Minimum probing interval in milliseconds for the current network type
	public static int getNetworkDelayBasedOnMinimumInterval()
	{
		// Kept as 50 ms for any network type the switch does not list.
		int minInterval = 50;
		if (NetworkInfoTracker.wifiConnected)
		{
			minInterval = 15;
		} else
		{
			int networkType = NetworkInfoTracker.getNetworkType();
			switch (networkType)
			{
			case 1:
				minInterval = 250;
				break;
			case 2:
				minInterval = 160;
				break;
			case 3:
				minInterval = 120;
				break;
			case 4:
				minInterval = 250;
				break;
			case 5:
			case 6:
				minInterval = 80;
				break;
			case 7:
				minInterval = 250;
				break;
			case 9:
			case 10:
				minInterval = 40;
				break;
			case 11:
				minInterval = 250;
				break;
			case 12:
				minInterval = 80;
				break;
			case 13:
				minInterval = 15;
				break;
			case 14:
				minInterval = 80;
				break;
			case 15:
				minInterval = 30;
				break;
			case 20:
				minInterval = 15;
				break;
			}
		}
		return minInterval;
	}

	public static int getTimeDelayWithQueueBelayAndTimeDelay(int queueDelay)
	{
		// Half the queue delay in milliseconds, with integer division, floored at the network
		// minimum. Example: queueDelay 300 000 on Wi-Fi gives 300 000 / 1000 / 2 = 150, so max(15,
		// 150) = 150.
		return Math.max(getNetworkDelayBasedOnMinimumInterval(), queueDelay / 1000 / 2);
	}

	public static int getTimeDelayWithQueueBasedOnBitrate(int targetBitrate)
	{
		// Example: an argument of 200 000 gives 200 000 / 1000 / 10 × 5 = 100, then the maximum of
		// that and the network minimum.
		return Math.max(getNetworkDelayBasedOnMinimumInterval(),
				targetBitrate / 1000 / NETWORK_STATS_UPDATE_INTERVAL * 5);
	}

	public final Thread startReceiver()
	{
		Thread receiver = new Thread(() ->
		{
			try
			{
				// Raises both the Java priority and the Linux thread priority so datagrams are
				// timestamped promptly.
				Thread.currentThread().setPriority(10);
				Process.setThreadPriority(-20);
				// A failure here leaves socket null, so receiveOnce throws IOException and the
				// loop goes to the wait branch below.
				getUplinkData();
			} catch (Exception exception)
			{
				AppLog.error("ProbeClient", "Socket refresh exception:\n" + exception.toString());
			}

			while (!Thread.currentThread().isInterrupted() && !closed)
			{
				try
				{
					receiveOnce();
				} catch (InterruptedIOException exception)
				{
					// While a probe request or echo is pending, the host is re-resolved and a
					// fresh socket opened; in state 2 the request is sent again.
					if (state == 2 || state == 4)
					{
						try
						{
							getUplinkData();
							connectSocket();
							if (state == 2)
								restartProbing();
						} catch (Exception exception2)
						{
							AppLog.error("ProbeClient", "Socket refresh / connect / probe request exception:\n" + exception2.toString());
						}
						if (receivedFlag == null)
							receivedFlag = false;
					} else if (state == 5)
					{
						if (receivedFlag == null)
							receivedFlag = false;
						// Ends the uplink test if the uplink thread has sent no burst for 10 s.
						if (lastUplinkTime + 10 * 1000 < MonitorClock.elapsedMillis())
						{
							setState(1);
						}
					} else if (state == 1)
					{
						try
						{
							// Waits on its own Thread object, the same monitor wakeReceiver and
							// close notify. Rechecking state inside the monitor keeps a setState
							// issued just before the wait from being missed.
							synchronized (Thread.currentThread())
							{
								AppLog.debug("ProbeClient", "Receiver thread waiting 1...");
								if (state == 1)
									Thread.currentThread().wait();
								if (!closed)
									AppLog.debug("ProbeClient", "Receiver thread continuing 1");
								else
								{
									AppLog.debug("ProbeClient", "Receiver thread: probe client closed 1...");
									break;
								}
							}
						} catch (InterruptedException ignored)
						{
						}
					}
				} catch (IOException exception)
				{
					// Raised for a null or closed socket; the thread sleeps until woken by
					// setState or close, then rebuilds the socket unless closed.
					AppLog.error("ProbeClient", "Receive IO exception:\n" + exception.toString());
					if (!closed)
					{
						try
						{
							synchronized (Thread.currentThread())
							{
								AppLog.debug("ProbeClient", "Receiver thread waiting 2...");
								Thread.currentThread().wait();
								if (!closed)
									AppLog.debug("ProbeClient", "Receiver thread continuing 2");
								else
								{
									AppLog.debug("ProbeClient", "Receiver thread: probe client closed 2...");
									break;
								}
							}
							getUplinkData();
							connectSocket();
						} catch (Exception exception2)
						{
							AppLog.error("ProbeClient", "Socket refresh / connect exception:\n" + exception2.toString());
						}
					} else
						break;
				}
			}
			AppLog.debug("ProbeClient", "receiver thread exited");

		}, "ProbeClient:receiver");

		receiver.start();
		return receiver;
	}

	public void removeListener(ProbeListener listener)
	{
		synchronized (listeners)
		{
			listeners.remove(listener);
		}
	}

	public void clearListeners()
	{
		synchronized (listeners)
		{
			listeners.clear();
		}
	}

	/**
	 * Re-sends the probe request with the current packet size and burst length and a rate derived
	 * from queueDelay.
	 */
	public final synchronized void restartProbing()
	{
		configure(getTimeDelayWithQueueBasedOnBitrate(queueDelay), packetSize, burstLength);
	}

	/**
	 * The echo is created and stored before the request is sent, so a fast reply already finds it
	 * in matchEcho. A client already receiving probes stays in state 3; otherwise it waits in
	 * state 2.
	 */
	public synchronized void configure(int bitrate, int size, int pps)
	{
		connectSocket();

		Echo echo = createEcho();
		ProbeProtocolHandler.sendProbeRequest(socket, bitrate, size, pps, 9000, echo.seq);

		targetRate = bitrate;
		packetSize = size;
		burstLength = pps;
		lastParamTime = MonitorClock.nowMillis();

		if (state != 3)
			setState(2);
	}

	/**
	 * Skips the update unless forced, more than 3000 ms have passed since the last parameters, or
	 * the client is still in state 2 and more than 2000 ms have passed.
	 */
	public void refreshRate(boolean force)
	{
		if (!force && lastParamTime + 3000 >= MonitorClock.nowMillis()
				&& (this.state != 2 || lastParamTime + 2000 >= MonitorClock.nowMillis()))
			return;

		targetRate = getTimeDelayWithQueueBasedOnBitrate(queueDelay);
		configure(targetRate, packetSize, burstLength);
	}

	public void notifyBitrate(long bytes, long time, int networkType)
	{
		synchronized (listeners)
		{
			for (Iterator it = listeners.iterator(); it.hasNext(); )
			{
				ProbeListener listener = (ProbeListener) it.next();
				listener.onTransfer(bytes, time, networkType);
			}
		}
	}

	/**
	 * Takes a bitrate sample only while echoes are queuing, meaning the queue delay exceeds the
	 * send gap, the previous echo also had positive delay, and both were sent on the same network.
	 * The sample uses the sent-counter differences, with one packet taken off for the echo itself,
	 * and is dropped when packets average 500 bytes or less. All listeners are told about the echo
	 * whether or not a sample was taken.
	 */
	public void onEcho(Echo echo)
	{
		Echo previous = echo.previousEcho();
		if (echo.isReceived() && previous != null && previous.isReceived())
		{
			long remoteInterval = echo.reply.remoteTime - previous.reply.remoteTime;
			long sendInterval = echo.sentAt - previous.sentAt;
			queueDelay = (int) echo.queueDelay();

			if (echo.queueDelay() > sendInterval && previous.queueDelay() > 0 && previous.sameNetworkAs(echo))
			{
				long recvBytes = echo.sentByteCount - previous.sentByteCount;
				long recvPackets = echo.sentPacketCount - previous.sentPacketCount - 1;

				if (recvBytes > 0 && recvPackets > 0 && sendInterval > 0 && recvBytes / recvPackets > 500)
				{
					notifyRateChanged(recvBytes, remoteInterval, echo.getSentNetworkType());
				}
			}
		}
		synchronized (listeners)
		{
			for (Iterator it = listeners.iterator(); it.hasNext(); )
			{
				ProbeListener listener = (ProbeListener) it.next();
				listener.onEchoReceived2(echo);
			}
		}
	}

	/**
	 * Called from createEcho while the echoes lock is held, so listeners here run under that lock.
	 */
	public void notifyEchoSent(Echo echo)
	{
		synchronized (listeners)
		{
			for (Iterator it = listeners.iterator(); it.hasNext(); )
			{
				ProbeListener listener = (ProbeListener) it.next();
				listener.onEchoTimeout(echo);
			}
		}
	}

	public void notifyEchoDelay(Echo echo, String clientLocalIP, long clientTimeStamp)
	{
		if (clientTimeStamp != 0 && echo != null && echo.isReceived() && clientLocalIP != null)
		{
			// Client timestamp minus half the round trip. Example: timestamp 10 000 and rtt 400
			// give 9800.
			long latency = clientTimeStamp - echo.rtt()/2;
			synchronized (listeners)
			{
				for (Iterator it = listeners.iterator(); it.hasNext(); )
				{
					ProbeListener listener = (ProbeListener) it.next();
					listener.onResult(clientLocalIP, serverAddress.getHostAddress(), latency);
				}
			}
		}
	}

	public void onProbe(Probe probe)
	{
		Probe previous = probe.findPrevious(skipCount);
		if (previous != null)
		{
			long localInterval = probe.pvalue.localTime - previous.pvalue.localTime;
			long remoteInterval = probe.pvalue.remoteTime - previous.pvalue.remoteTime;
			// Updates the shared queue delay from each probe that has a predecessor.
			queueDelay = (int) probe.getDelay();

			// Forces a new rate once the delay in ms exceeds three times targetRate. Example:
			// targetRate 50 triggers when queueDelay / 1000 > 150.
			if (targetRate >= 20 && queueDelay / 1000 > targetRate * 3)
				refreshRate(true);

			if (probe.getDelay() > localInterval && previous.getDelay() > 0 && previous.sameNetwork(probe))
			{
				long recvBytes = probe.receiveTime - previous.receiveTime;
				// Subtracting skipCount removes the probe datagrams themselves from the window
				// widened by findPrevious.
				long recvPackets = probe.sendTime - previous.sendTime - skipCount;
				if (recvBytes > 0 && recvPackets > 0 && localInterval > 0 && recvBytes / recvPackets > 500)
				{
					skipCount = 0;
					notifyBitrate(recvBytes, localInterval, probe.getNetworkType());
				} else
					skipCount++;
			} else
			{
				skipCount = 0;
			}
		}
		synchronized (listeners)
		{
			for (Iterator it = listeners.iterator(); it.hasNext(); )
			{
				ProbeListener listener = (ProbeListener) it.next();
				listener.onProbeDone(probe, state);
			}
		}
	}

	public void sendProbe(int seq, int sizeHint)
	{
		connectSocket();

		// The first echo, sent when none exist yet, asks for 12 instead of 0.
		if (echoes.isEmpty() && seq == 0)
			seq = 12;

		// Moving from idle to 4 wakes the receiver so the reply or a timeout is handled.
		if (state == 1)
		{
			setState(4);
		}
		Echo echo = createEcho();
		ProbeProtocolHandler.sendEcho(socket, echo.seq, seq, sizeHint);
	}

	/**
	 * Waking is needed because the receiver waits in state 1 and the uplink thread waits outside
	 * state 5.
	 */
	public void setState(int newState)
	{
		state = newState;
		if (state != 1)
			wakeReceiver();
		if (state == 5)
			wakeUplink();
	}

	public void notifyCleared()
	{
		synchronized (listeners)
		{
			for (Iterator it = listeners.iterator(); it.hasNext(); )
			{
				ProbeListener listener = (ProbeListener) it.next();
				listener.onFinished();
			}
		}
	}

	public void notifyRateChanged(long size, long delta, int networkType)
	{
		synchronized (listeners)
		{
			for (Iterator it = listeners.iterator(); it.hasNext(); )
			{
				ProbeListener listener = (ProbeListener) it.next();
				listener.onProgress(size, delta, networkType);
			}
		}
	}

	public void reconnectSocket() throws SocketException
	{
		if (socket != null)
		{
			try
			{
				socket.close();
			} catch (Exception e)
			{
				AppLog.error("ProbeClient", "Failed to close socket when reconstructing:\n" + e.toString());
			}
		}
		// New unconnected socket; the 5000 ms timeout drives the receiver's timeout branch.
		socket = new DatagramSocket();
		socket.setSoTimeout(5000);
	}

	public void getUplinkData() throws SocketException, UnknownHostException
	{
		// Resolved again each time, so a failed lookup throws before the old socket is replaced.
		serverAddress = InetAddress.getByName(serverHost);
		reconnectSocket();
	}

	public boolean tryConfigure(int rate, int delay)
	{
		// Checking state and configuring under one lock keeps an uplink test from starting in
		// between.
		synchronized (this)
		{
			if (this.state != 5)
			{
				configure(getTimeDelayWithQueueBasedOnBitrate(queueDelay), rate, delay);
				return true;
			}
		}
		return false;
	}

	public synchronized void startUplinkTest(int burstCount, int payloadSize)
	{
		connectSocket();

		// Downlink probing and the uplink test are not run together.
		if (state == 3)
			stopProbing();

		uplinkIntervalMs = getTimeDelayWithQueueBelayAndTimeDelay(queueDelay);
		this.burstCount = burstCount;
		this.payloadSize = payloadSize;

		// The uplink probing thread will be woken in setState
		setState(5);
	}

	public synchronized void stopIfActive()
	{
		if (state == 3)
			stopProbing();
		else if (state == 5)
			fallbackToIdle();
	}

	/**
	 * touchResetTime opens a 1 s window in which stray probe values do not trigger another stop
	 * request.
	 */
	public synchronized void stopProbing()
	{
		touchResetTime();

		// Stop remote side from sending
		ProbeProtocolHandler.sendProbeRequest(socket, 0, 0, 0, 0, 0);

		setState(1);
	}

	public synchronized void fallbackToIdle()
	{
		touchResetTimeLocked();
		setState(1);
	}

	public synchronized void touchResetTime()
	{
		lastResetTime = MonitorClock.nowMicros();
	}

	public synchronized void touchResetTimeLocked()
	{
		lastResetTime = MonitorClock.nowMicros();
	}

	/**
	 * Must lock the same Thread object the receiver waits on, or notifyAll would throw
	 * IllegalMonitorStateException.
	 */
	public void wakeReceiver()
	{
		synchronized (receiverThread)
		{
			receiverThread.notifyAll();
		}
	}

	public void wakeUplink()
	{
		synchronized (uplinkThread)
		{
			uplinkThread.notifyAll();
		}
	}

	public final Thread startUplinkThread()
	{
		Thread thread = new Thread(() ->
		{
			while (!Thread.currentThread().isInterrupted() && !closed)
			{
				// Sleeps on its own Thread monitor until setState(5) or close wakes it.
				while (state != 5 && !closed)
				{
					try
					{
						synchronized (Thread.currentThread())
						{
							AppLog.debug("ProbeClient", "UplinkProbing thread waiting...");
							if (state != 5 && !closed)
								Thread.currentThread().wait();
							if (!closed)
								AppLog.debug("ProbeClient", "UplinkProbing thread continuing");
							else
							{
								AppLog.debug("ProbeClient", "UplinkProbing thread: probe client closed");
								break;
							}
						}
					} catch (Exception ignored)
					{
					}
				}

				// Send probes now
				if (closed)
					break;

				for (int i = 0; i < burstCount; i++)
				{
					sendProbe(0, payloadSize);
				}
				lastUplinkTime = MonitorClock.elapsedMillis();
				if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
					Thread.yield();
				try
				{
					uplinkIntervalMs = getTimeDelayWithQueueBelayAndTimeDelay(queueDelay);
					// Aligns wake-ups to multiples of the interval on the elapsed clock. Example:
					// interval 100 and elapsed 12 345 give a sleep of 55, waking at 12 400.
					Thread.sleep(uplinkIntervalMs - MonitorClock.elapsedMillis() % uplinkIntervalMs);
				} catch (InterruptedException exception)
				{
					AppLog.error("ProbeClient", "Uplink probing thread interrupted:\n" + exception.toString());
				}
			}
			AppLog.debug("ProbeClient", "Uplink probing thread exited");
		}, "ProbeClient:uplinkProbing");
		thread.start();
		return thread;
	}

	public final void receiveOnce() throws IOException
	{
		if (closed)
			return;

		DatagramPacket packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
		// Reads the field once so the null check and the receive use the same socket object.
		DatagramSocket currentSocket = socket;
		if (currentSocket == null)
			throw new IOException();
		currentSocket.receive(packet);
		receivedFlag = true;
		handlePacket(packet);
	}

	public final void handlePacket(DatagramPacket packet)
	{
		// Counters are read before parsing, so the sample covers traffic up to and including this
		// datagram.
		long ts = InterfaceStats.getTotalRxPackets();
		long ri = InterfaceStats.getTotalRxBytes();

		Object pv = ProbeProtocolHandler.parsePacket(socket, packet);
		if (pv instanceof ProbeProtocolHandler.ProbeValue)
		{
			// Probe values arriving when none are expected make the client tell the server to
			// stop, but the probe is still processed.
			if (state != 2 && state != 3 && lastResetTime + 1000000 < MonitorClock.nowMicros())
			{
				stopProbing();
			}
			handleProbe(new Probe((ProbeProtocolHandler.ProbeValue) pv, ts, ri));
		} else if (pv instanceof ProbeProtocolHandler.ProbeReply)
		{
			ProbeProtocolHandler.ProbeReply reply = (ProbeProtocolHandler.ProbeReply) pv;
			Echo echo = matchEcho(reply);
			notifyEchoDelay(echo, reply.clientIp, reply.clientTimestamp);
			if (state == 5)
				handleUplinkEcho(echo);
			else
				handleEcho(echo);
		} else if (pv instanceof ProbeProtocolHandler.ProbeRequest)
		{
			ProbeProtocolHandler.ProbeReply reply = new ProbeProtocolHandler.ProbeReply();
			ProbeProtocolHandler.ProbeRequest preq = (ProbeProtocolHandler.ProbeRequest) pv;
			// A request carrying echoSeq is answered by the client's own echo, so it goes through
			// the same matching and echo handling as a reply.
			reply.remoteTime = preq.remoteTime;
			reply.localTime = MonitorClock.nowMicros();

			if (preq.type == 3 && preq.subtype == 1)
				notifyCleared();

			if (preq.echoSeq == null)
				return;

			reply.seq = preq.echoSeq;
			Echo echo = matchEcho(reply);
			handleEcho(echo);
			notifyEchoDelay(echo, preq.clientIp, preq.clientTimestamp);
		}
	}

	/**
	 * The first echo seeds both baselines if they are still unset; later echoes only lower the
	 * minima. Any exception, such as one from a missing reply, is logged and the echo is dropped.
	 * State 4 returns to idle once its echo is answered.
	 */
	public final void handleEcho(Echo echo)
	{
		try
		{
			if (echo != null)
			{
				if (baseProbeDelta == null)
				{
					baseProbeDelta = computeEchoBaseline(echo);
					minProbeDelta = 0L;
				} else
				{
					if (echo.receiveDelay() < minProbeDelta)
						minProbeDelta = echo.receiveDelay();
				}
				if (baseEchoDelta == null)
				{
					baseEchoDelta = computeEchoOffset(echo);
					minEchoDelta = 0L;
				} else
				{
					if (echo.echoTime() < minEchoDelta)
						minEchoDelta = echo.echoTime();
				}

				onEcho(echo);

				if (this.state == 4)
					setState(1);
			}
		} catch (Exception e)
		{
			AppLog.error("ProbeClient", e.toString());
		}
	}

	public final void handleProbe(Probe probe)
	{
		// The first probe confirms that the server accepted the request.
		if (state == 2)
			setState(3);

		if (baseProbeDelta == null)
		{
			baseProbeDelta = computeProbeBaseline(probe);
			minProbeDelta = 0L;
		} else
		{
			if (probe.getEstimatedTime() < minProbeDelta)
				minProbeDelta = probe.getEstimatedTime();
		}

		synchronized (probes)
		{
			// Adding and trend checking share the lock so findPrevious never sees a half-updated
			// list.
			probes.add(probe);
			checkProbeTrend();
		}

		onProbe(probe);
	}

	public final void handleUplinkEcho(Echo echo)
	{
		if (echo == null)
			return;

		// The first uplink echo only sets the baseline; trend checks start with later echoes.
		if (baseEchoDelta == null)
		{
			baseEchoDelta = computeEchoOffset(echo);
			minEchoDelta = 0L;
		} else
		{
			if (echo.echoTime() < minEchoDelta)
				minEchoDelta = echo.echoTime();

			checkEchoTrend();
		}

		onEcho(echo);
	}

	public final void checkEchoTrend()
	{
		// Needs a matched echo at index 4 or later so the echo three places back and its
		// predecessor exist.
		if (echoes.size() < echoIndex || echoIndex <= 3)
			return;

		Echo echo = (Echo) echoes.get(echoIndex);
		Echo earlierEcho = (Echo) echoes.get(echoIndex - 3);

		if (echo.reply == null || earlierEcho.reply == null)
			return;

		long remoteTime = echo.reply.remoteTime;
		long earlierRemoteTime = earlierEcho.reply.remoteTime;
		Echo previousEcho = earlierEcho.previousEcho();

		if (previousEcho == null)
			return;

		long timeInterval = echo.sentAt - previousEcho.sentAt;
		long deltaBytes = echo.sentByteCount - earlierEcho.sentByteCount;
		// 8 × bytes divided by (interval / 1 000 000). Example: 12 500 bytes over an interval of
		// 100 000 give 100 000 / 0.1 = 1 000 000.
		double bitRateInBitsPerMicrosecond = (8L * deltaBytes) / (((double)timeInterval) / 1000000d);
		if (uplinkPeak < bitRateInBitsPerMicrosecond)
			uplinkPeak = bitRateInBitsPerMicrosecond;

		// Leaves out the two echoes at the ends of the window.
		long deltaPackets = echo.sentPacketCount - earlierEcho.sentPacketCount - 2;

		// Once the window covers more than half the queue delay, a window with no packets or small
		// average packets ends the uplink test.
		if (timeInterval > queueDelay / 2)
		{
			if (deltaPackets > 0 && (deltaBytes / deltaPackets) < 600)
			{
				fallbackToIdle();
			} else if (deltaPackets == 0)
				fallbackToIdle();
		}
	}

	public final void checkProbeTrend()
	{
		if (probes.size() < 3)
			return;

		final Probe lastProbe = (Probe) probes.get(probes.size() - 1);
		final Probe firstProbe = (Probe) probes.get(probes.size() - 3);

		long remoteTime = lastProbe.pvalue.remoteTime;
		long earlierRemoteTime = firstProbe.pvalue.remoteTime;
		long timeInterval = lastProbe.pvalue.localTime - firstProbe.pvalue.localTime; // microseconds
		long deltaBytes = lastProbe.receiveTime - firstProbe.receiveTime;
		double bitRateInBitsPerMicrosecond = (8L * deltaBytes) / (((double) timeInterval) / 1000000d);
		if (downlinkPeak < bitRateInBitsPerMicrosecond)
			downlinkPeak = bitRateInBitsPerMicrosecond;

		long deltaPackets = lastProbe.sendTime - firstProbe.sendTime;
		// Drops the two probe datagrams at the window ends, clamped at 0.
		if ((deltaPackets -= 2) < 0)
			deltaPackets = 0;

		// Stops probing when the window is long enough and the traffic is only small packets or
		// none. Example: 3000 bytes over 10 packets averages 300 < 600, so probing stops.
		if (5 < timeInterval)
		{
			if (timeInterval > queueDelay / 2)
			{
				if (deltaPackets > 0 && (deltaBytes / deltaPackets) < 600)
				{
					stopProbing();
				} else if (deltaPackets <= 0)
				{
					stopProbing();
				}
			}
		}
	}

	public final Echo matchEcho(ProbeProtocolHandler.ProbeReply reply)
	{
		synchronized (echoes)
		{
			// Searches from the newest echo, so for a duplicate seq the latest echo gets the
			// reply; echoIndex records the match for checkEchoTrend.
			for (int ix = echoes.size() - 1; ix >= 0; --ix)
			{
				if (((Echo) echoes.get(ix)).seq == reply.seq)
				{
					((Echo) echoes.get(ix)).setReply(reply, InterfaceStats.getTotalRxPackets(),
							InterfaceStats.getTotalRxBytes());
					echoIndex = ix;
					return (Echo) echoes.get(ix);
				}
			}
		}
		return null;
	}

	/**
	 * Clearing the baselines makes the next probe or echo start a new time reference.
	 */
	public void reset()
	{
		synchronized (probes)
		{
			probes.clear();
			skipCount = 0;
			lastProbe = null;
			uplinkPeak = 0;
		}
		synchronized (echoes)
		{
			echoes.clear();
			echoIndex = 0;
			downlinkPeak = 0;
		}
		queueDelay = 0;
		targetRate = 5;
		uplinkIntervalMs = 5;

		baseEchoDelta = null;
		baseProbeDelta = null;
		minEchoDelta = null;
		minProbeDelta = null;
	}

	public synchronized void close()
	{
		// Set first so that woken or interrupted threads leave their loops instead of waiting
		// again.
		closed = true;
		if (receiverThread != null && receiverThread.isAlive())
		{
			try
			{
				wakeReceiver();
			} catch (Exception ignored)
			{
			}
			receiverThread.interrupt();
		}
		if (uplinkThread != null && uplinkThread.isAlive())
		{
			try
			{
				wakeUplink();
			} catch (Exception ignored)
			{
			}
			uplinkThread.interrupt();
		}
		if (socket != null)
		{
			// In state 3 the server is told to stop before the socket closes.
			if (state == 3)
				stopProbing();
			else if (state == 5)
				fallbackToIdle();
			socket.close();
		}
	}

	public void connectSocket()
	{
		// Connects only a socket that is not yet connected; reconnectSocket replaces the socket,
		// so this runs again after each refresh.
		if (socket != null && serverAddress != null && !socket.isConnected())
		{
			socket.connect(serverAddress, serverPort);
			if (receivedFlag != null)
			{
				// A new local address, such as after a network switch, makes the earlier
				// reachability result stale.
				if (localAddress == null || !localAddress.equals(socket.getLocalAddress()))
				{
					receivedFlag = null;
				}
			}
			localAddress = socket.getLocalAddress();
		}
	}

	public void addListener(ProbeListener listener)
	{
		synchronized (listeners)
		{
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public final Long computeEchoBaseline(Echo echo)
	{
		// Same remote-minus-local form as computeProbeBaseline, so an echo can seed
		// baseProbeDelta.
		return echo.reply.remoteTime - echo.receivedAt;
	}

	public final Long computeProbeBaseline(Probe probe)
	{
		return probe.pvalue.remoteTime - probe.pvalue.localTime;
	}

	public final Long computeEchoOffset(Echo echo)
	{
		// Setting this after setReply leaves the first echo's estimatedOffset at −1.
		return echo.sentAt - echo.reply.remoteTime;
	}

	public final Echo createEcho()
	{
		Echo echo;
		// Assigning the seq and appending under one lock keeps the list in seq order; the echo
		// also records the current state and transmit counters.
		synchronized (echoes)
		{
			echo = new Echo(sequenceNumber++, state, InterfaceStats.getTotalTxPackets(),
					InterfaceStats.getTotalTxBytes());
			echoes.add(echo);
			notifyEchoSent(echo);
		}
		return echo;
	}
}
