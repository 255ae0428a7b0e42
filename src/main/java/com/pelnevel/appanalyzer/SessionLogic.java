package com.pelnevel.appanalyzer;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import unnamed.ActiveSessionRegistry;
import unnamed.AppLog;
import unnamed.CallStateProvider;
import unnamed.MonitorClock;
import unnamed.DeviceState;
import unnamed.HostActivityTracker;
import unnamed.LocationLogic;
import unnamed.PelnevelUtils;
import unnamed.NetworkInfoTracker;
import unnamed.NotificationLogic;
import com.pelnevel.appanalyzer.ProbeSample;
import unnamed.ProcNetMonitor;
import unnamed.SimTracker;

public class SessionLogic implements ProbeListener, IndependentEchoListener {
    public static final String SESSION_UUID = UUID.randomUUID().toString();
    public static final int SESSION_FLAGS = PelnevelUtils.getInstallationNumber();
    /**
     * This is -1 while no session is active. startSession sets it and finishSession clears it.
     */
    public static int currentSessionId = -1;
    public List intervalRtts, seenProbeSeqs, seenIndependentSeqs;
    public boolean txReportedFlag, reportedFlag, locationReportedFlag, voiceCallActive;
    public long locationTime; //last updated location - used to not overconsume tracking service
    public boolean reportable = false;
    public volatile int probeEchoCount = 0, independentEchoCount = 0, rttSampleCount = 0, probeSentCount = 0, independentSentCount = 0, probesReceived = 0;
    public long lastProbeSeq = -1L;
    public long lostProbes = 0L;
    public volatile long rttSum = 0L;
    public boolean estimationDone = false;
    public volatile int rxBytesWindow = 0, rxDurationWindow = 0, rxBytesTotalWindow = 0, rxDurationTotalWindow = 0;
    public volatile int lastSeenValue = 0;
    public volatile int txBytesWindow = 0, txDurationWindow = 0, txBytesTotal = 0, txDurationTotal = 0;
    public boolean sessionActive = false;
    public String sessionUuid = UUID.randomUUID().toString();
    public int seqOffset = 0;
    /**
     * A value of -1 means the base is not captured yet, or no seq has been seen, so seq 0 counts
     * as in order.
     */
    public long sendBase = -1L, receiveBase = -1L, lastProbeTime = -1L, lastIndependentTime = -1L;
    public int sumSeqDelta = 0;
    public int reportedValue = 0;
    public Context appContext;
    public PelnevelListenerHub listenerNotifyg;
    public long startTimeSec;
    public Session session;
    public LiveStripController liveStrip;
    public Handler mainHandler;
    public Reporter reporter;
    public CallStateProvider callStateProvider;
    public LocationLogic locationProvider;
    public TrafficSampler txSampler;
    public TrafficSampler rxSampler;
    public NetworkInfoTracker networkInfoTracker;
    /**
     * Access that reads and then writes, or walks the list, is wrapped in synchronized(echoQueue).
     */
    public final List<EchoSample> echoQueue;
    public LongSparseArray probeRtts, independentRtts, probeSamples;
    public List relativeOwds;

    public SessionLogic(PelnevelListenerHub listenerHub,
                        LocationLogic locationLogic,
                        CallStateProvider callStateProvider,
                        LiveStripController liveStrip,
                        HostApplication hostApplication,
                        DeviceInfo deviceInfo,
                        NetworkInfoTracker networkInfoTracker,
                        Reporter reporter,
                        Handler handler,
                        Context context) {
        this.appContext = context;
        this.listenerNotifyg = listenerHub;
        this.startTimeSec = MonitorClock.currentTimeMillis() / 1000L;
        this.session = new Session(this.startTimeSec);
        this.liveStrip = liveStrip;
        this.mainHandler = handler;
        this.reporter = reporter;
        this.callStateProvider = callStateProvider;
        this.locationProvider = locationLogic;
        this.txSampler = new TrafficSampler(1);
        this.rxSampler = new TrafficSampler(0);
        this.networkInfoTracker = networkInfoTracker;
        this.echoQueue = Collections.synchronizedList(new ArrayList());
        this.session.setDeviceInfo(deviceInfo.getModel(), deviceInfo.getOsVersion(), deviceInfo.getVendor());
        this.session.setHostApplicationInfo(hostApplication.getName(), hostApplication.getPackageName(), hostApplication.getVersion());
        this.probeRtts = new LongSparseArray();
        this.independentRtts = new LongSparseArray();
        this.probeSamples = new LongSparseArray();
        this.relativeOwds = new ArrayList();
        AppLog.debug("SessionLogic", "Created. Reporting thresholds, bytes: " + InternalSettings.sessionReportBytesThreshold + ", packets: " + InternalSettings.sessionReportPacketsThreshold);
    }

    public static LocationLogic getLocationProvider(SessionLogic sessionLogic) {
        return sessionLogic.locationProvider;
    }

    /**
     * Uses the sums built by onProgress: rxDurationTotalWindow holds bytes and rxDurationWindow
     * holds durations.
     */
    public final void updateTxRates() {
        Session current = this.session;
        current.uploadConstrainedSpeed = (double) PelnevelUtils.computeBitrate(rxDurationTotalWindow, rxDurationWindow);
        current.uploadConstrainedDuration = (double) rxDurationWindow;
    }

    public final void onSessionTick() {
    }

    /**
     * Returns true only when a location was found; otherwise the session keeps any location it
     * already had. Missing accuracy, speed and vertical accuracy are stored as -1, and a missing
     * altitude as negative infinity.
     */
    public final boolean updateLocation() {
        this.locationTime = MonitorClock.elapsedMillis();
        AppLog.debug("SessionLogic", "Setting location");
        Location location = this.locationProvider.getGoodSessionLocation(this.session.startedWallclock, this.session.duration);
        if (location != null) {
            AppLog.debug("SessionLogic", "Location set");
            Session current = this.session;
            current.hasLocation = true;
            current.latitude = location.getLatitude();
            current.longitude = location.getLongitude();
            current.locationAccuracy = location.hasAccuracy() ? location.getAccuracy() : -1.0F;
            current.locationSpeed = location.hasSpeed() ? location.getSpeed() : -1.0F;
            current.locationProvider = location.getProvider() != null ? location.getProvider() : "";
            current.locationTimestamp = MonitorClock.getLocationTime(location) * 1000L;
            current.altitude = location.hasAltitude() ? location.getAltitude() : Double.NEGATIVE_INFINITY;
            current.verticalAccuracy = location.hasVerticalAccuracy() ? location.getVerticalAccuracyMeters() : -1.0F;
            current.tileId = Tile.calculateTileId(current.latitude, current.longitude, 17.5);
            current.locationRequestTime = this.locationProvider.getLocationRequestTime();
            return true;
        } else {
            AppLog.debug("SessionLogic", "Not a good location, location not set. Session already has a location: " + this.session.hasLocation);
            return false;
        }
    }

    public void setNetworkInfo(String networkMcc, String networkMnc, String simMcc, String simMnc, String simOperatorName, boolean pending) {
        Session current = this.session;
        current.networkMCC = networkMcc;
        current.networkMNC = networkMnc;
        current.subscriberMCC = simMcc;
        current.subscriberMNC = simMnc;
        current.simCardName = simOperatorName;
        current.isSimChanged = SimTracker.hasSimChanged(simMcc, simMnc);
    }

    /**
     * Order matters: updateHostRates runs before the constrained check, so the check on
     * downloadUnconstrainedSpeed sees the value set by this call. Constrained rates need window
     * bytes, more than 10 packets and an unconstrained speed first.
     */
    public final void updateRatesIfReady() {
        if (rxSampler.getTopSample().speed > 0.0D) {
            updateHostRates();
        }

        if (rxBytesTotalWindow > 0 && rxSampler.getTotalDeltaSecondary() > 10L && session.downloadUnconstrainedSpeed > 0.0D) {
            updateRxRateWindow();
        }

        if (txSampler.getTopSample().speed > 0.0D) {
            updateRxRates();
        }

        if (rxDurationTotalWindow > 0 && txSampler.getTotalDeltaSecondary() > 10L && session.uploadUnconstrainedSpeed > 0.0D) {
            updateTxRates();
        }

    }

    public final void updateHostRates() {
        Session current = this.session;
        current.downloadUnconstrainedSpeed = rxSampler.getTopSample().speed;
        current.downloadUnconstrainedDuration = rxSampler.getTopSample().duration;
    }

    public final void updateRxRates() {
        Session current = this.session;
        current.uploadUnconstrainedSpeed = txSampler.getTopSample().speed;
        current.uploadUnconstrainedDuration = txSampler.getTopSample().duration;
    }

    /**
     * The ids are set only while the session tech type is the WIFI mode string; a null tech type
     * leaves them unchanged.
     */
    public void updateWifiIds(String ssid, String bssid) {
        String techType = this.session.techType;
        if (techType != null && techType.equals(InterfaceStats.getModeString(InterfaceStats.Mode.WIFI))) {
            NetworkInfoTracker.refreshWifiInfo();
            Session current = this.session;
            current.ssid = ssid;
            current.bssid = bssid;
        }
    }

    /**
     * callStateProvider.start() runs on every call, but the rest runs only once until
     * finishSession clears sessionActive.
     */
    public void startSession(InterfaceStats.Mode mode, int cellTech) {
        this.callStateProvider.start();
        if (!this.sessionActive) {
            // Zeroing locationTime means the 5 s limit in onTick does not hold back the first
            // location update.
            this.locationTime = 0L;
            Session current = this.session;
            current.jobService = InternalSettings.isJobService;
            current.licenceKey = PelnevelUtils.getAppId();
            txReportedFlag = false;
            reportedFlag = false;
            locationReportedFlag = false;
            this.session.setSessionNumber(PelnevelUtils.nextSessionNumber());
            currentSessionId = this.session.sessionNumber;
            // These lists are created once and then reused. resetState clears them; it runs only
            // from finishSession, which needs an active session, so they are never null there.
            if (this.intervalRtts == null) {
                this.intervalRtts = new ArrayList();
            }

            if (this.seenProbeSeqs == null) {
                this.seenProbeSeqs = new ArrayList();
            }

            if (this.seenIndependentSeqs == null) {
                this.seenIndependentSeqs = new ArrayList();
            }

            current = this.session;
            current.jobService = InternalSettings.isJobService;
            current.techType = InterfaceStats.getModeString(mode);
            current = this.session;
            current.optional1 = InternalSettings.optional1;
            current.optional2 = InternalSettings.optional2;
            current.optional3 = InternalSettings.optional3;
            current.hostApplicationActive = HostActivityTracker.isActive();
            this.session.startedMonotonic = MonitorClock.monotonicTime();
            this.session.startedWallclock = MonitorClock.wallclockTime();
            // The interface totals taken here are the baselines the samplers measure session
            // deltas from.
            long totalTxPackets = InterfaceStats.getTotalTxPackets();
            long totalTxBytes = InterfaceStats.getTotalTxBytes();
            long totalRxPackets = InterfaceStats.getTotalRxPackets();
            long totalRxBytes = InterfaceStats.getTotalRxBytes();
            TrafficSampler sampler = this.txSampler;
            Session started = this.session;
            sampler.start(started.sessionNumber, started.startedWallclock, totalTxPackets, totalTxBytes);
            sampler = this.rxSampler;
            started = this.session;
            sampler.start(started.sessionNumber, started.startedWallclock, totalRxPackets, totalRxBytes);
            this.session.batteryLevel = DeviceState.getBatteryLevel();
            this.session.screenOn = DeviceState.isScreenOn();
            // From here on, probe and echo callbacks count into this session.
            sessionActive = true;
            this.session.simCardId = SimTracker.getSimCardId();
            this.session.deviceId = DeviceLogic.getDeviceId();
            this.session.applicationId = HostApplicationLogic.getApplicationId();
            current = this.session;
            current.applicationActiveId = HostActivityTracker.activeId;
            current.multiSim = NetworkInfoTracker.isMultiSim();
            this.session.isRoaming = NetworkInfoTracker.isRoaming();

            this.setSessionId(cellTech);
            if (this.session.techType.equals(InterfaceStats.getModeString(InterfaceStats.Mode.CELL))) {
                this.callStateProvider.onSessionStart(this.session.sessionNumber);
            }

            // Seconds since this object was built, matching startTimeSec.
            this.session.serviceUptime = MonitorClock.currentTimeMillis() / 1000L - this.startTimeSec;
            this.voiceCallActive = this.callStateProvider.voiceCallOn();

            Session sampled = this.session;
            ProcNetMonitor.startSampling(sampled.sessionNumber, sampled.startedWallclock);
            this.setNetworkInfo(this.networkInfoTracker.getMccText(), this.networkInfoTracker.getMncText(), this.networkInfoTracker.getSimMccText(), this.networkInfoTracker.getSimMncText(), this.networkInfoTracker.getSimOperatorName(), this.networkInfoTracker.isPending());
        }
    }

    /**
     * Despite the names, txBytesWindow and txDurationWindow hold summed durations and txBytesTotal
     * and txDurationTotal hold bytes (see onTransfer and onProgress). Durations are divided by
     * 1E06, so they are microseconds and the result is bit/s; e.g. 250000 bytes over 500000 us
     * gives 250000 * 8 / 0.5 = 4,000,000.
     */
    public final void reportThroughput() {
        double downloadThroughput;
        double uploadThroughput;
        synchronized (this) {
            int downloadBytes = txBytesTotal;
            int downloadDuration = txBytesWindow;
            int uploadBytes = txDurationTotal;
            int uploadDuration = txDurationWindow;
            // throughput is only computed once the window is long enough
            downloadThroughput = downloadDuration > 20000 ? downloadBytes * 8 / (downloadDuration / 1E06) : 0.0;
            uploadThroughput = uploadDuration > 20000 ? uploadBytes * 8 / (uploadDuration / 1E06) : 0.0;
        }
        this.liveStrip.updateThroughput(this.rxSampler.bitrate(), this.txSampler.bitrate(), downloadThroughput, uploadThroughput);
    }

    public final void onSessionEnd() {
    }

    /**
     * While a call lasts, voiceCall follows the session duration. Once it ends the flag clears and
     * the value stays frozen.
     */
    public final void checkVoiceCall() {
        if (this.voiceCallActive) {
            if (callStateProvider.voiceCallOn()) {
                this.session.voiceCall = this.session.duration;
            } else {
                AppLog.debug("SessionLogic", "Voice call ended: " + this.session.voiceCall);
                this.voiceCallActive = false;
            }
        }

    }

    public final void markEstimationDone() {
        this.estimationDone = true;
    }

    @Override
    public void onEchoReceived2(ProbeClient.Echo echo) {
        AppLog.debug("SessionLogic", "Probe logic echo received");
        AppLog.debug("SessionLogic", "Echo received, seq: " + echo.seq + ", sentAt: " + echo.sentAt);
        // -1 means no echo yet. The first echo turns both counters to 0 so a session with echoes
        // can report zero.
        if (session.echosOutOfOrder == -1) {
            session.echosOutOfOrder = 0;
        }

        if (session.echoDuplicates == -1) {
            session.echoDuplicates = 0;
        }

        if (InternalSettings.saveEchoSamples) {
            synchronized (this.echoQueue) {
                // Queue entries outlive sessions (resetState only clears their report mark). A
                // slot at the current echo index is reused and marked for reporting again; a new
                // entry is appended only past the end.
                if (this.echoQueue.size() > probeEchoCount) {
                    EchoSample sample = (EchoSample) this.echoQueue.get(probeEchoCount);
                    sample.update(session, echo);
                    sample.report = true;
                } else {
                    EchoSample sample = new EchoSample(this.session, echo);
                    this.echoQueue.add(sample);
                }
            }
        }

        if (this.sessionActive) {
            synchronized (this) {
                ++probeEchoCount;
            }

            long rtt = echo.rtt();
            long seq = echo.seq;

            if (seenProbeSeqs.contains(seq)) {
                this.session.echoDuplicates++;
            } else {
                seenProbeSeqs.add(seq);
            }

            int processingOffset = echo.reply.serverProcessingOffset;
            if (this.session.echoServerProcessingOffsetMax < processingOffset) {
                this.session.echoServerProcessingOffsetMax = processingOffset;
            }

            if (this.session.echoServerProcessingOffsetMin > processingOffset) {
                this.session.echoServerProcessingOffsetMin = processingOffset;
            }

            sumSeqDelta += processingOffset;

            // An echo whose seq is not above the last in-order seq counts as out of order and
            // gives no RTT sample. Only rtt > 0 enters the averages and the latency min and max.
            if (seq <= lastProbeTime) {
                ++this.session.echosOutOfOrder;
            } else {
                lastProbeTime = seq;
                if (rtt > 0L) {
                    synchronized (this) {
                        this.rttSum += echo.rtt();
                        ++rttSampleCount;
                    }

                    this.probeRtts.put(seq, rtt);
                    intervalRtts.add(rtt);
                    if (rtt > session.latencyMax) {
                        session.latencyMax = rtt;
                    }

                    if (rtt < session.latencyMin) {
                        session.latencyMin = rtt;
                    }
                }
            }

            // Estimation is marked done once probes and echoes together exceed 5; e.g. 3 probes +
            // 3 echoes.
            if (!estimationDone && probesReceived + probeEchoCount > 5) {
                markEstimationDone();
            }
        }

    }

    @Override
    public void onFinished() {
        this.session.probesReceived = -1;
    }

    @Override
    public void onEchoTimeout(ProbeClient.Echo echo) {
        AppLog.debug("SessionLogic", "Probe logic echo sent");
        if (this.sessionActive) {
            synchronized (this) {
                ++probeSentCount;
            }
        }
    }

    /**
     * Zero-byte updates are ignored. The sums are narrowed to int.
     */
    @Override
    public void onProgress(long bytes, long duration, int progress) {
        if (this.sessionActive && bytes != 0L) {
            synchronized (this) {
                rxDurationWindow = (int) (rxDurationWindow + duration);
                rxDurationTotalWindow = (int) (rxDurationTotalWindow + bytes);
                txDurationWindow = (int) (txDurationWindow + duration);
                txDurationTotal = (int) (txDurationTotal + bytes);
                this.lastSeenValue = progress;
            }

            NotificationLogic.markUploadEstimated();
            if (!this.estimationDone && this.rxDurationWindow > PowerSave.getGoodEstimationDurationThreshold()) {
                this.markEstimationDone();
            }

        }
    }

    /**
     * The first host and address of a session are kept; later results are ignored while
     * probeServerHost is non-null.
     */
    @Override
    public void onResult(String host, String ipAddress, long time) {
        if (this.sessionActive) {
            if (this.session.probeServerHost == null) {
                this.session.probeServerHost = host;
                this.session.probeServerIpAddress = ipAddress;
            }

        }
    }

    @Override
    public void onProbeDone(ProbeClient.Probe probe, int probeIndex) {
        probe.getDelay();
        if (this.sessionActive) {
            long seq = probe.pvalue.seq;
            // The bases are taken only when seq 0 is the first probe of the session. If the first
            // probe has another seq, both stay -1 and updateOwdSamples does nothing for the whole
            // session.
            if (probesReceived == 0 && seq == 0L && receiveBase < 0L) {
                ProbeProtocolHandler.ProbeValue value = probe.pvalue;
                receiveBase = value.receiveTime;
                sendBase = value.sendTime;
            }

            // A repeated key means the sequence has restarted, so this key and every later one
            // move into a range 10000 higher; e.g. a second seq 3 becomes key 10003. The offset
            // stays raised until resetState, and only one shift is tried per probe.
            long key = seqOffset + seq;
            // on collision move the key into a fresh range
            if (probeSamples.indexOfKey(key) >= 0) {
                seqOffset += 10000;
                key = seqOffset + seq;
            }

            ProbeProtocolHandler.ProbeValue value = probe.pvalue;
            ProbeSample sample = new ProbeSample(session.getInstallationNumber(), session.sessionNumber, session.startedWallclock, session.startedMonotonic, key, value.sendTime, value.receiveTime, probe.getDelay());
            probeSamples.put(key, sample);

            synchronized (this) {
                this.probesReceived++;
                session.probesReceived++;
            }

            // Each gap counts as one lost probe whatever its size; e.g. last 4 then 7 adds 1, not
            // 2. A seq equal to or below the previous one counts nothing, and it still becomes the
            // new lastProbeSeq.
            long previousSeq = this.lastProbeSeq;
            if (previousSeq + 1L != seq && previousSeq < seq) {
                session.probesLost++;
                lostProbes += 1L;
            }

            this.lastProbeSeq = seq;
            if (!this.estimationDone && this.probesReceived + this.probeEchoCount > 5) {
                this.markEstimationDone();
            }

        }
    }

    @Override
    public void onTransfer(long bytes, long duration, int progress) {
        if (this.sessionActive && bytes != 0L) {
            synchronized (this) {
                rxBytesWindow = (int) (rxBytesWindow + duration);
                rxBytesTotalWindow = (int) (rxBytesTotalWindow + bytes);
                txBytesWindow = (int) (txBytesWindow + duration);
                txBytesTotal = (int) (txBytesTotal + bytes);
                this.lastSeenValue = progress;
            }

            NotificationLogic.markDownloadEstimated();
            if (!this.estimationDone && this.rxBytesWindow > PowerSave.getGoodEstimationDurationThreshold()) {
                this.markEstimationDone();
            }
        }
    }

    public boolean onTick(long duration) {
        if (!this.sessionActive) {
            return false;
        } else {
            this.session.duration = duration;
            this.checkVoiceCall();

            long wifiRxBytes = InterfaceStats.getWifiRxBytes();
            long wifiTxBytes = InterfaceStats.getWifiTxBytes();
            long cellRxBytes = InterfaceStats.getCellularRxBytes();
            long cellTxBytes = InterfaceStats.getCellularTxBytes();
            long totalTxBytes = InterfaceStats.getTotalTxBytes();
            long totalRxBytes = InterfaceStats.getTotalRxBytes();
            long wifiRxPackets = InterfaceStats.getWifiRxPackets();
            long wifiTxPackets = InterfaceStats.getWifiTxPackets();
            long cellRxPackets = InterfaceStats.getCellularRxPackets();
            long cellTxPackets = InterfaceStats.getCellularTxPackets();
            long totalTxPackets = InterfaceStats.getTotalTxPackets();
            long totalRxPackets = InterfaceStats.getTotalRxPackets();

            int rxResult = rxSampler.update(duration, totalRxBytes, totalRxPackets, cellRxBytes, cellRxPackets, wifiRxBytes, wifiRxPackets, totalRxBytes, totalRxPackets);
            int txResult = txSampler.update(duration, totalTxBytes, totalTxPackets, cellTxBytes, cellTxPackets, wifiTxBytes, wifiTxPackets, totalTxBytes, totalTxPackets);

            if (rxResult != -1 && txResult != -1) {
                // reportedFlag latches once either direction has moved more than 10 packets. The
                // listener then gets notifySessionStart exactly once per session.
                if (!reportedFlag) {
                    reportedFlag = rxSampler.getTotalDeltaSecondary() > 10L || txSampler.getTotalDeltaSecondary() > 10L;
                    if (this.reportedFlag) {
                        this.listenerNotifyg.notifySessionStart(this.session);
                    }
                }

                if (this.reportedFlag) {
                    // Guarded so the location request and the registry entry happen once per
                    // session, on the first tick after reportedFlag is set.
                    if (!this.txReportedFlag) {
                        this.requestLocationUpdate2();
                        ActiveSessionRegistry.sessionStarted(this.session.sessionNumber);
                        this.txReportedFlag = true;
                    }

                    // updateLocation stamps locationTime even when it finds no location, so
                    // location lookups run at most every 5 s.
                    if (MonitorClock.elapsedMillis() - this.locationTime > 5000L) {
                        this.updateLocation();
                    }

                    if (!this.locationReportedFlag) {
                        this.updateWifiIds(NetworkInfoTracker.getSsid(), NetworkInfoTracker.getBssid());
                        this.locationReportedFlag = true;
                        this.callStateProvider.onSessionStart(this.session.sessionNumber);
                    }
                }

                this.reportable = rxResult == 1 || txResult == 1;
                reportedValue = (int) txSampler.getSecondaryDelta();

                double rxSpeed = rxResult == 1 ? rxSampler.getSpeedBps() : 0.0;
                double txSpeed = txResult == 1 ? txSampler.getSpeedBps() : 0.0;

                this.listenerNotifyg.onLocation(rxSpeed, txSpeed);
                // reportThroughput must read the tick counters before resetWindowCounters clears
                // them. When a sampler returns -1 the method returns early and nothing is cleared,
                // so that tick's counts carry into the next one.
                this.reportThroughput();
                this.resetWindowCounters();
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean isReportable() {
        return this.reportable;
    }

    /**
     * latency must already be set; when there are no RTT samples it is -1, and the deviation is
     * then -1 too.
     */
    public final void updateOwdStats() {
        double latency = this.session.latency;
        if (latency > 0.0D) {
            this.session.latencyAverageDeviation = this.meanAbsDiff(latency);
        } else {
            this.session.latencyAverageDeviation = -1.0D;
        }

        this.session.dlSpeedAverageDeviation = this.rxSampler.getSpeedDeviation();
        this.session.dlBytesAverageDeviation = this.rxSampler.getPrimaryDeviation();
        this.session.dlPacketsAverageDeviation = this.rxSampler.getSecondaryDeviation();
        this.session.ulSpeedAverageDeviation = this.txSampler.getSpeedDeviation();
        this.session.ulBytesAverageDeviation = this.txSampler.getPrimaryDeviation();
        this.session.ulPacketsAverageDeviation = this.txSampler.getSecondaryDeviation();
    }

    /**
     * Mean absolute deviation of interval RTTs from the given mean; e.g. 10, 20, 30 around 20
     * gives 20/3 = 6.67. It returns 0 for an empty list.
     */
    public final double meanAbsDiff(double mean) {
        double sum = 0.0D;

        for (int i = 0; i < this.intervalRtts.size(); ++i) {
            sum += Math.abs(((Long) this.intervalRtts.get(i)).longValue() - mean);
        }

        if (this.intervalRtts.size() > 0) {
            return sum / this.intervalRtts.size();
        }

        return 0.0D;
    }

    /**
     * Jitter is the mean absolute RTT change between consecutive seqs, counted only where seq - 1
     * exists in the same map; e.g. {1:40, 2:50, 4:45} gives one pair and 10. Probe and independent
     * pairs are pooled but never mixed. The result is -1 with no pairs.
     */
    public final void updateRttStats() {
        long sum = 0L;
        int count = 0;

        for (int i = 0; i < this.probeRtts.size(); ++i) {
            long rtt = (Long) this.probeRtts.valueAt(i);
            long seq = this.probeRtts.keyAt(i);
            Long previous = (Long) this.probeRtts.get(seq - 1L);
            if (previous != null) {
                sum += Math.abs(rtt - previous.longValue());
                ++count;
            }
        }

        for (int i = 0; i < this.independentRtts.size(); ++i) {
            long rtt = (Long) this.independentRtts.valueAt(i);
            long seq = this.independentRtts.keyAt(i);
            Long previous = (Long) this.independentRtts.get(seq - 1L);
            if (previous != null) {
                sum += Math.abs(rtt - previous.longValue());
                ++count;
            }
        }

        double jitter;
        if (count > 0) {
            jitter = sum * 1.0D / count;
        } else {
            jitter = -1.0D;
        }

        this.session.estimationJitter = jitter;
    }

    public final void updateOwdSamples() {
        if (this.receiveBase < 0L || this.sendBase < 0L) {
            return;
        }

        long max = Long.MIN_VALUE;
        long min = Long.MAX_VALUE;
        int count = 0;
        long sum = 0L;

        // The loop starts at index 1 because LongSparseArray keeps keys sorted, and the lowest key
        // is the seq 0 probe whose times became sendBase and receiveBase. Relative OWD = (receive
        // - receiveBase) - (send - sendBase), so any fixed clock offset cancels; e.g. bases
        // 1000/1500, sample 1200/1750 gives 250 - 200 = 50.
        for (int i = 1; i < this.probeSamples.size(); ++i) {
            ProbeSample sample = (ProbeSample) this.probeSamples.valueAt(i);
            long sendDiff = sample.sendTime - this.sendBase;
            long receiveDiff = sample.receiveTime - this.receiveBase;
            long relativeOwd = receiveDiff - sendDiff;
            AppLog.debug("SessionLogic", sample.toString());
            AppLog.debug("SessionLogic", "ProbeSammple - sendDoff: " + sendDiff + ", receiveDiff: " + receiveDiff + ", relativeOWD: " + relativeOwd);
            count++;
            sum += relativeOwd;
            if (relativeOwd > max) {
                max = relativeOwd;
            }

            if (relativeOwd < min) {
                min = relativeOwd;
            }

            // relativeOwds is cleared only by resetState, and the deviation below is taken over
            // the whole list.
            this.relativeOwds.add(Long.valueOf(relativeOwd));
            sample.relativeOwd = relativeOwd;
        }

        double average;
        // With no samples the average and deviation become Double.MAX_VALUE, and min and max stay
        // at Long.MAX_VALUE and Long.MIN_VALUE.
        if (count > 0) {
            average = sum * 1.0D / (count * 1.0D);
        } else {
            average = Double.MAX_VALUE;
        }

        double deviationSum = 0.0D;
        for (int i = 0; i < this.relativeOwds.size(); ++i) {
            deviationSum += Math.abs(((Long) this.relativeOwds.get(i)).longValue() - average);
        }

        double averageDeviation = this.relativeOwds.size() > 0 ? deviationSum / this.relativeOwds.size() : Double.MAX_VALUE;

        Session current = this.session;
        current.probeRelativeOWDMin = min;
        current.probeRelativeOWDMax = max;
        current.probeRelativeOWDAvg = average;
        current.probeRelativeOWDAverageDeviation = averageDeviation;
    }

    /**
     * This compares the cell snapshot from updateCellInfo with the tracker's current values; an NR
     * "CONNECTED" change in either direction counts. session.nrState must be non-null here.
     */
    public boolean hasNetworkChanged() {
        Session current = this.session;
        return current.cellId != NetworkInfoTracker.cellId || current.cellIdSecondary != NetworkInfoTracker.arfcnExtra || current.areaCode != NetworkInfoTracker.areaCode || current.arfcn != NetworkInfoTracker.arfcn || (current.nrState.equals("CONNECTED") && !NetworkInfoTracker.networkTypeText.equals("CONNECTED")) || (NetworkInfoTracker.networkTypeText.equals("CONNECTED") && !this.session.nrState.equals("CONNECTED"));
    }


    @Override
    public void onEchoReceived(Echo echo) {
        AppLog.debug("SessionLogic", "Independent echo received");
        if (session.echosOutOfOrder == -1) {
            session.echosOutOfOrder = 0;
        }

        if (session.echoDuplicates == -1) {
            session.echoDuplicates = 0;
        }

        if (InternalSettings.saveEchoSamples) {
            synchronized (this.echoQueue) {
                if (this.echoQueue.size() > probeEchoCount) {
                    EchoSample sample = (EchoSample) this.echoQueue.get(probeEchoCount);
                    sample.update(session, echo);
                    sample.report = true;
                } else {
                    EchoSample sample = new EchoSample(this.session, echo);
                    this.echoQueue.add(sample);
                }
            }
        }

        if (this.sessionActive) {
            synchronized (this) {
                ++independentEchoCount;
            }

            long rtt = echo.rtt();
            long seq = echo.seq;

            if (seenIndependentSeqs.contains(seq)) {
                this.session.echoDuplicates++;
            } else {
                seenIndependentSeqs.add(seq);
            }

            int processingOffset = echo.reply.serverProcessingOffset;
            if (this.session.echoServerProcessingOffsetMax < processingOffset) {
                this.session.echoServerProcessingOffsetMax = processingOffset;
            }

            if (this.session.echoServerProcessingOffsetMin > processingOffset) {
                this.session.echoServerProcessingOffsetMin = processingOffset;
            }

            sumSeqDelta += processingOffset;

            if (seq <= lastIndependentTime) {
                ++this.session.echosOutOfOrder;
            } else {
                lastIndependentTime = seq;
                if (rtt > 0L) {
                    synchronized (this) {
                        this.rttSum += echo.rtt();
                        ++rttSampleCount;
                    }

                    this.independentRtts.put(seq, rtt);
                    intervalRtts.add(rtt);
                    if (rtt > session.latencyMax) {
                        session.latencyMax = rtt;
                    }

                    if (rtt < session.latencyMin) {
                        session.latencyMin = rtt;
                    }
                }
            }
        }

    }

    @Override
    public void onEchoSent(Echo echo) {
        AppLog.debug("SessionLogic", "Independent echo sent");
        if (this.sessionActive) {
            synchronized (this) {
                ++independentSentCount;
            }
        }
    }

    public void endSession() {
        this.finishSession(false, false, true, false, false);
    }

    /**
     * endedNormally needs ended and none of the other flags. startFresh is passed to session.reset
     * and is false after a normal end or after no activity. The return value is reportedFlag,
     * which resetState does not clear.
     */
    public boolean finishSession(boolean ended, boolean callStarted, boolean discard, boolean noActivity, boolean networkChanged) {
        if (!this.sessionActive) {
            return false;
        } else {
            boolean endedNormally;
            if (!callStarted && !noActivity && !networkChanged && !discard && ended) {
                endedNormally = true;
            } else {
                endedNormally = false;
            }

            boolean startFresh;
            if (!endedNormally && !noActivity) {
                startFresh = true;
            } else {
                startFresh = false;
            }

            // The session is marked inactive before reporting, so callbacks arriving during the
            // report stop adding to the counters.
            currentSessionId = -1;
            this.sessionActive = false;

            // A discarded session is never reported, and neither is one whose total bytes stay
            // below the report threshold. endSession always discards.
            if (discard) {
                this.reportedFlag = false;
            }

            // The byte totals must be read before the samplers are reset at the end of this
            // method.
            this.session.downloadTotalBytes = rxSampler.getDeltaPrimary();
            this.session.uploadTotalBytes = txSampler.getDeltaPrimary();
            if (session.downloadTotalBytes + session.uploadTotalBytes < InternalSettings.sessionReportBytesThreshold) {
                this.reportedFlag = false;
            }

            if (reportedFlag) {
                this.checkVoiceCall();
                this.session.endReason = this.getEndReason(endedNormally, callStarted, noActivity, networkChanged);
                AppLog.debug("SessionLogic", "Session ended: " + this.session.sessionNumber + ", will be reported");
                this.updateRatesIfReady();
                this.session.uploadAverageSpeed = this.txSampler.bitrate();
                this.session.uploadTotalPackets = this.txSampler.getTotalDeltaSecondary();
                this.session.downloadAverageSpeed = this.rxSampler.bitrate();
                this.session.downloadTotalPackets = this.rxSampler.getTotalDeltaSecondary();
                // Mean RTT over the in-order positive samples; e.g. rttSum 300 over 4 samples
                // gives 75. It is -1 when there are none. It must be set before updateOwdStats,
                // which measures deviation around it.
                this.session.latency = this.rttSampleCount > 0 ? this.rttSum / (rttSampleCount * 1.0D) : -1.0D;
                this.session.echosReceived = this.probeEchoCount + this.independentEchoCount;
                this.session.echosSent = this.probeSentCount + this.independentSentCount;
                this.session.echoServerProcessingOffsetAvg = this.probeEchoCount > 0 ? this.sumSeqDelta / (this.probeEchoCount * 1.0D) : -1.0D;
                ActiveSessionRegistry.sessionEnded(true);
                this.onSessionTick();
                this.updateOwdStats();
                this.onSessionEnd();
                this.updateLocation();
                // updateOwdSamples writes relativeOwd into each ProbeSample, so it has to run
                // before the samples are reported.
                if (this.probeSamples.size() > 0) {
                    this.updateOwdSamples();
                    if (InternalSettings.isSaveProbeSamples()) {
                        this.reporter.reportProbeSample(this.probeSamples);
                    }
                }

                if (this.probeRtts.size() > 0 || this.independentRtts.size() > 0) {
                    this.updateRttStats();
                }

                Session current = this.session;
                SimTracker.storeSimOperator(current.subscriberMCC, current.subscriberMNC);
                this.reporter.reportSession(this.session);
                AppLog.debug("SessionLogic", "Session created");
                if (InternalSettings.saveTrafficSamples) {
                    this.reporter.reportTrafficSample(this.rxSampler.getSamples());
                    this.reporter.reportTrafficSample(this.txSampler.getSamples());
                }

                if (InternalSettings.saveEchoSamples) {
                    // The queue is locked for the whole report. synchronizedList only makes single
                    // calls atomic, not a traversal.
                    synchronized (this.echoQueue) {
                        this.reporter.reportEchoSample(this.echoQueue);
                    }
                }

                this.networkInfoTracker.clearPending();
                ProcNetMonitor.setPaused(true);
                this.callStateProvider.onSessionEnd(true);
                Session endedSession = this.session;
                boolean hasSpeeds;
                // hasSpeeds is false only when all four speeds are exactly zero.
                if (endedSession.uploadConstrainedSpeed == 0.0D && endedSession.downloadConstrainedSpeed == 0.0D && endedSession.uploadUnconstrainedSpeed == 0.0D && endedSession.downloadUnconstrainedSpeed == 0.0D) {
                    hasSpeeds = false;
                } else {
                    hasSpeeds = true;
                }

                this.listenerNotifyg.notifySessionEnd(endedSession, hasSpeeds, true);
            } else {
                ProcNetMonitor.setPaused(false);
                this.listenerNotifyg.notifySessionEnd(this.session, false, false);
                this.callStateProvider.onSessionEnd(false);
                ActiveSessionRegistry.sessionEnded(false);
            }

            // Reset order: samplers first, then the live speeds are zeroed, then session.reset,
            // then the local counters and maps.
            this.rxSampler.reset();
            this.txSampler.reset();
            this.listenerNotifyg.onLocation(0.0D, 0.0D);
            this.session.reset(startFresh);
            this.resetState();
            return this.reportedFlag;
        }
    }

    public int getReportedValue() {
        return this.reportedValue;
    }

    /**
     * Order of precedence: normal end, network change, call, no activity. A discard with no other
     * flag gives an empty reason.
     */
    public final String getEndReason(boolean endedNormally, boolean callStarted, boolean noActivity, boolean networkChanged) {
        String reason;
        if (endedNormally) {
            reason = Session.EndReason.ENDED_NORMALLY;
        } else if (networkChanged) {
            reason = Session.EndReason.NETWORK_CHANGED;
        } else if (callStarted) {
            reason = Session.EndReason.CALL_STARTED;
        } else if (noActivity) {
            reason = Session.EndReason.NO_ACTIVITY;
        } else {
            reason = "";
        }

        return reason;
    }

    public long getStartTime() {
        return this.session.startedMonotonic;
    }

    /**
     * Posts the request to the handler's thread and returns at once.
     */
    public final void requestLocationUpdate2() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SessionLogic.getLocationProvider(SessionLogic.this).requestLocationUpdate(false);
            }
        });
    }

    /**
     * Only the per-tick counters read by reportThroughput are cleared here. The rx window sums
     * keep growing until resetState, because they feed the constrained rates computed at session
     * end.
     */
    public final void resetWindowCounters() {
        synchronized (this) {
            txBytesWindow = 0;
            txDurationWindow = 0;
            txBytesTotal = 0;
            txDurationTotal = 0;
        }
    }

    /**
     * Echo queue entries are kept but unmarked, so a later session reuses them by index.
     */
    public final void resetState() {
        this.probeEchoCount = 0;
        this.independentEchoCount = 0;
        this.rttSampleCount = 0;
        this.probeSentCount = 0;
        this.independentSentCount = 0;
        this.probesReceived = 0;
        this.lastProbeSeq = -1L;
        this.lostProbes = 0L;
        this.rttSum = 0L;
        this.rxBytesWindow = 0;
        this.rxDurationWindow = 0;
        this.rxBytesTotalWindow = 0;
        this.rxDurationTotalWindow = 0;
        this.lastSeenValue = 0;
        this.intervalRtts.clear();
        this.seenProbeSeqs.clear();
        this.seenIndependentSeqs.clear();
        this.estimationDone = false;
        this.sendBase = -1L;
        this.receiveBase = -1L;
        this.sumSeqDelta = 0;
        synchronized (this.echoQueue) {
            Iterator iterator = this.echoQueue.iterator();

            while (iterator.hasNext()) {
                ((EchoSample) iterator.next()).report = false;
            }
        }

        this.probeSamples.clear();
        this.relativeOwds.clear();
        this.seqOffset = 0;
        this.probeRtts.clear();
        this.independentRtts.clear();
    }

    /**
     * On stale cell info this returns false and the session keeps its previous cell fields.
     */
    public boolean updateCellInfo() {
        Session current = this.session;
        // cell info older than two minutes is not used
        if (current.startedWallclock - NetworkInfoTracker.cellInfoTime > 120000000L) {
            return false;
        } else {
            current.cellId = NetworkInfoTracker.cellId;
            current.areaCode = NetworkInfoTracker.areaCode;
            current.arfcn = NetworkInfoTracker.arfcn;
            current.signalStrength = NetworkInfoTracker.asu;
            current.nrState = NetworkInfoTracker.networkTypeText;
            current.probeServerName = NetworkInfoTracker.cellIdentityA;
            current.probeServerVersion = NetworkInfoTracker.cellIdentityB;
            current.cellIdSecondary = NetworkInfoTracker.arfcnExtra;
            StringBuilder message = new StringBuilder();
            message.append("Setting cell info to session ");
            message.append(this.session.getSessionNumber());
            message.append(": cellId:");
            message.append(this.session.cellId);
            message.append(", areaCode:");
            message.append(this.session.areaCode);
            message.append(", arfcn:");
            message.append(this.session.arfcn);
            AppLog.debug("SessionLogic", message.toString());
            return true;
        }
    }

    public final void setSessionId(int cellTech) {
        this.session.cellTech = cellTech;
    }

    /**
     * Uses the sums built by onTransfer: rxBytesTotalWindow holds bytes and rxBytesWindow holds
     * durations.
     */
    public final void updateRxRateWindow() {
        Session current = this.session;
        current.downloadConstrainedSpeed = (double) PelnevelUtils.computeBitrate(rxBytesTotalWindow, rxBytesWindow);
        current.downloadConstrainedDuration = (double) rxBytesWindow;
    }
}
