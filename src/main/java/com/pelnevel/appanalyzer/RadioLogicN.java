/*
 * Collects cellular radio readings from the Android telephony APIs and sends them, with a location
 * attached, to a report sink. Telephony callbacks post their work to a dedicated handler thread. A
 * poll on the main handler re-runs every 5 seconds to start the listener if needed, build Wi-Fi
 * reports outside a session, and rescan cells when no scan has happened for 5 seconds. Each
 * registered GSM, WCDMA or LTE cell overwrites one reusable live record per technology. During a
 * cellular session each reading is also copied into a fixed pool of 30 slots, which onSessionEnd
 * reports and clears. The sessionId, the pool counts and the live records are shared by the
 * main-handler poll and the worker-thread callbacks.
 */
package com.pelnevel.appanalyzer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresApi;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.SimCardLogic;
import unnamed.MonitorClock;
import unnamed.AppLog;
import com.pelnevel.appanalyzer.RadioSample;
import unnamed.LocationLogic;
import unnamed.NetworkInfoTracker;
import unnamed.NotificationLogic;
import unnamed.RadioControl;
import unnamed.PelnevelUtils;

/**
 * Radio logic for Android API 24 and later.
 */
@RequiresApi(api = 24)
@Instrumented
public class RadioLogicN extends PhoneStateListener implements RadioControl {
    // System references
    Reporter reportSink;

    /**
     * Manager obtained from the application context at construction; per-subscription managers are
     * derived from it in updateTelephony.
     */
    private TelephonyManager defaultTelephony;
    /**
     * Manager used as-is when at most one SIM is active.
     */
    private TelephonyManager baseTelephony;
    /**
     * Manager currently in use for queries and listener registration. updateTelephony replaces it,
     * so rebindSubscription unregisters the listener from the old one first.
     */
    TelephonyManager telephony;

    Context context;
    private NetworkInfoTracker radioUtil;

    LocationLogic locationLogic;

    // Primitive values
    private long lastRadioUpdateTime;
    /**
     * Carrier aggregation flag copied into each LTE record: 1 in use, 0 not in use, -1 unknown. It
     * is set from service state changes.
     */
    private int carrierAggregation = -1;
    /**
     * Current session number, or -1 outside a session. Pool slots are only filled while it is
     * above -1, and emitRadioReport only sends samples whose sessionNumber is -1.
     */
    private int sessionId = -1;
    /**
     * Default data subscription the listener is bound to, or -1 before the first bind.
     */
    private int subscriptionId = -1;
    /**
     * Minimum gap in elapsed milliseconds between Wi-Fi report requests in the poll. Because the
     * poll itself runs every 5 seconds, each poll that finds Wi-Fi connected passes this check.
     */
    private long requestInterval;
    private long lastReportTime;
    /**
     * Elapsed time of the last Wi-Fi report built by the poll; it only moves when
     * buildSessionReport succeeds.
     */
    private long lastRequestTime;
    /**
     * Tile id computed for lastLocation, reused while the location's coordinates stay exactly the
     * same.
     */
    private long lastTileId;

    // Current records
    private RadioLte lteRecord = null;
    private RadioGsm gsmRecord = null;
    private RadioWcdma wcdmaRecord = null;
    private RadioNr nrRecord = null;

    /**
     * Per-session history pools of 30 preallocated records each, reused across sessions; the empty
     * flag marks slots not filled in the current session.
     */
    private RadioLte[] lteRecords;
    private RadioGsm[] gsmRecords;
    private RadioWcdma[] wcdmaRecords;
    private RadioNr[] nrRecords;

    /**
     * Single RadioUnknown reused whenever no registered cell is usable or service is out or
     * powered off.
     */
    private RadioUnknown cachedReport = null;

    // Current latest report
    RadioSample latestRadioReport = null;
    /**
     * Wi-Fi report reused between sessions; it is created lazily by buildSessionReport.
     */
    private RadioWifi sessionReport = null;

    // Indexes
    private int lteCount;
    /**
     * Each count is the next free slot in its pool. Readings beyond slot 29 are not stored, and
     * onSessionEnd resets all counts to 0.
     */
    private int gsmCount;
    private int wcdmaCount;
    private int nrCount;

    // Scanner
    private Runnable pollTask = null;

    // Flags
    private boolean reportWhenEmpty = false;
    protected boolean hasTelephonyFeature;
    /**
     * True when a session started on Wi-Fi. In that case cell readings go to no pool, and
     * onSessionEnd reports the Wi-Fi record instead.
     */
    private boolean wifiUpdated = false;
    /**
     * Set only once the listener is registered on the worker thread, or at once when there is no
     * telephony feature; the poll and onSessionStart check it.
     */
    private boolean started;

    private int lastServiceState = -1;
    private int lastDataState = -1;
    private String lastOperatorName = "";
    private String lastOperatorLabel = "";
    private int cellNetworkType = -1;       // network type of the last data connection state change

    /**
     * Location last applied to a record, compared by exact latitude and longitude to decide
     * whether lastTileId can be reused.
     */
    private Location lastLocation;

    /**
     * Wall-clock millisecond time GSM was first seen, or 0 if never; it is persisted under the key
     * "GSM". The WCDMA and LTE pairs below follow the same rule.
     */
    private long gsmFirstSeen = 0;
    private String gsmSeenValue = "";

    private long wcdmaFirstSeen = 0;
    private String wcdmaSeenValue = "";

    private long lteFirstSeen = 0;
    private String lteSeenValue = "";

    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this object; the poll runs there.
     */
    private Handler mainHandler;
    private HandlerThread radioThread;
	/**
	 * Handler on radioThread. All telephony callbacks, session start and listener (un)registration
	 * are posted here so they run in order on one thread.
	 */
	private Handler workHandler;
    private Handler locationHandler;

    private Thread.UncaughtExceptionHandler threadExceptionHandler;
	/**
	 * Guards against calling start() twice on the same HandlerThread, which would throw.
	 */
	private boolean threadStarted = false;

	// This is set to true when first starting asynchronously to prevent double start
	private boolean starting = false;

	private SimCardLogic simCardLogic;

	private boolean nrSupported;

	private TicketLogic ticketLogic;

	// Run-nables
	private StrengthUpdater strengthUpdater = new StrengthUpdater(this);

	/**
	 * Builds the shared collaborators and record pools, reads persisted first-seen times, then
	 * calls start(). start() registers the listener asynchronously on the worker thread. The
	 * constructor then publishes operator codes and arms the poll. schedulePoll must run before
	 * scheduleRefresh, because scheduleRefresh posts the pollTask field that schedulePoll creates.
	 */
	public RadioLogicN(Context context, LocationLogic locationLogic, NetworkInfoTracker radioUtil,
	                   Reporter reportSink, Thread.UncaughtExceptionHandler threadExceptionHandler, Handler locationHandler) {

		// Set variables
		defaultTelephony = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
		// All three managers begin as the same instance until a multi-SIM device triggers a
		// subscription-specific one.
		telephony = baseTelephony = defaultTelephony;

		this.context = context;
		this.simCardLogic = new SimCardLogic(context, radioUtil, reportSink);
		this.locationLogic = locationLogic;
		this.reportSink = reportSink;
		this.radioUtil = radioUtil;

		this.requestInterval = 1000L;

		// Create read pools
		initRecordPools();

		this.mainHandler = new Handler();
		this.threadExceptionHandler = threadExceptionHandler;
		this.locationHandler = locationHandler;
		this.hasTelephonyFeature = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

		ticketLogic = TicketLogic.getInstance(context, locationLogic);

		nrSupported = hasNrClasses();
		AppLog.info(TAG, "NR supported: " + nrSupported);

		loadPreferences(context);

		// Start without waiting for network scan.
		start();
		// Runs on the constructing thread with the base manager, before the worker thread has
		// bound a subscription.
		refreshOperatorInfo();

		// Only creates the runnable; scheduleRefresh on the next line posts it for the first time,
		// 5 seconds later.
		schedulePoll();
		scheduleRefresh();
	}

	// Used to establish polling mechanism
	private void schedulePoll() {
		// The runnable is created once and re-posts itself through scheduleRefresh at the end of
		// each run, giving a repeating 5-second poll until stop() removes it.
		if(pollTask == null) {
			pollTask = new Runnable() {
				@Override
				public void run() {
					// Retries start() after an earlier failure, when started was left false.
					if(!started) {
						start();
					}

					// Determine if should refresh wifi and build new session report
					if(sessionId == -1) {
						// Wi-Fi reports are built here only outside a session; inside a session
						// onSessionStart and onSessionEnd handle them.
						long elapsedMillis = MonitorClock.elapsedMillis();
						if(elapsedMillis - lastRequestTime >
								requestInterval) {
							if(buildSessionReport(true)) {
								lastRequestTime = MonitorClock.elapsedMillis();
								emitSessionReport(sessionReport);
							}
						}
					}

					// Falls back to a scan when no signal-strength callback has driven one for 5
					// seconds. Here the scan runs on the main handler's thread with no
					// SignalStrength, so GSM bit error rate and the LTE fallback strengths are
					// unavailable.
					if(MonitorClock.uptimeMillis() - lastRadioUpdateTime > 5000) {
						scanCellInfo(null);
					}

					// Re-arms the poll and also asks for a fresh location before the next run.
					scheduleRefresh();
				}
			};
		}
	}

	private static final String TAG = "RadioLogicN";

	/**
	 * Returns the manager's current network type, or 0 if the call throws. A 0 result after any
	 * data-connection callback (cellNetworkType above -1) is replaced by the type
	 * NetworkInfoTracker last stored. Any other result, including 0 before such a callback, is
	 * stored through applyNetworkType.
	 */
	private int resolveNetworkType() {
		int networkType = 0;
		try {
			networkType = telephony.getNetworkType();
		}
		catch(Exception ex) {
			AppLog.error(TAG, ex.toString());
		}

		// Unknown network type falls back to the last known one
		if(networkType == 0 && cellNetworkType > -1) {
			// This value is returned but not stored again, because it came from the tracker.
			networkType = NetworkInfoTracker.getNetworkType();
		} else {
			applyNetworkType(networkType);
		}
		return networkType;
	}

	// Reflective access for getting lte values
    private int getReflectedInt(CellSignalStrengthLte strength, String fieldName) {
        // Reads a private int field of the LTE strength object by name. Any failure, such as a
        // missing field or denied access, yields Integer.MAX_VALUE, the same value used elsewhere
        // for an unavailable reading.
        try {
            Field field = strength.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.getInt(strength);
        } catch(Exception ex) {
            return Integer.MAX_VALUE;
        }
    }

    // Try to clean up asu
    private int clampAsu(int asu) {
        // Accepts ASU values 0 to 31 and 99 unchanged and turns anything else into
        // Integer.MAX_VALUE. For example, 45 becomes MAX_VALUE and 99 stays 99.
        if ((asu >= 0 && asu <= 31) || asu == 99) {
            return asu;
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Posting pollTask while it is null would not run the poll, so this must follow schedulePoll.
     */
    private void scheduleRefresh() {
        requestLocation();
        mainHandler.postDelayed(pollTask, 5000);
    }

	/**
	 * Loads persisted first-seen times, 0 when absent, and their formatted day strings, so
	 * fillOperatorNames can report them before the technology is seen again in this process.
	 */
	private void loadPreferences(Context context) {
		SharedPreferences radioInfoPrefs = PelnevelUtils.getRadioInfoPrefs(context);
		gsmFirstSeen = radioInfoPrefs.getLong("GSM", 0);
		gsmSeenValue = PelnevelUtils.formatDay(gsmFirstSeen);
		wcdmaFirstSeen = radioInfoPrefs.getLong("WCDMA", 0);
		wcdmaSeenValue = PelnevelUtils.formatDay(wcdmaFirstSeen);
		lteFirstSeen = radioInfoPrefs.getLong("LTE", 0);
		lteSeenValue = PelnevelUtils.formatDay(lteFirstSeen);
	}

    /**
     * Preallocates the live record and a 30-slot pool for each technology, marking every slot
     * empty. onSessionEnd uses the first slot's flag to tell whether a pool holds any reading.
     */
    private void initRecordPools() {
		nrRecord = new RadioNr();
		nrRecords = new RadioNr[30];
		for(int i = 0; i < 30; i++) {
			nrRecords[i] = new RadioNr();
			nrRecords[i].empty = true;
		}
		nrCount = 0;

        lteRecord = new RadioLte();
        lteRecords = new RadioLte[30];
        for(int i = 0; i < 30; i++) {
            lteRecords[i] = new RadioLte();
            lteRecords[i].empty = true;
        }
        lteCount = 0;

        gsmRecord = new RadioGsm();
        gsmRecords = new RadioGsm[30];
        for(int i = 0; i < 30; i++) {
            gsmRecords[i] = new RadioGsm();
            gsmRecords[i].empty = true;
        }
        gsmCount = 0;

        wcdmaRecord = new RadioWcdma();
        wcdmaRecords = new RadioWcdma[30];
        for(int i = 0; i < 30; i++) {
            wcdmaRecords[i] = new RadioWcdma();
            wcdmaRecords[i].empty = true;
        }
        wcdmaCount = 0;
    }

    /**
     * Checks that all three NR classes exist at runtime. It logs the first missing class and
     * returns false at that point, so later classes are not checked.
     */
    private boolean hasNrClasses() {
		try {
			Class.forName("android.telephony.CellInfoNr");
		} catch (ClassNotFoundException e) {
			AppLog.error(TAG, "android.telephony.CellInfoNr not found, NR support disabled.");
			return false;
		}

		try {
			Class.forName("android.telephony.CellIdentityNr");
		} catch (ClassNotFoundException e) {
			AppLog.error(TAG, "android.telephony.CellIdentityNr not found, NR support disabled.");
			return false;
		}

		try {
			Class.forName("android.telephony.CellSignalStrengthNr");
		} catch (ClassNotFoundException e) {
			AppLog.error(TAG, "android.telephony.CellSignalStrengthNr not found, NR support disabled.");
			return false;
		}
		return true;
	}

	protected void applyNetworkType(int networkType) {
		NetworkInfoTracker.setLastNetworkType(networkType);
	}

	/**
	 * With more than one active SIM, queries go to a manager scoped to the bound subscriptionId;
	 * otherwise the base manager is used. The result is published to NetworkInfoTracker so other
	 * code queries the same subscription.
	 */
	protected void updateTelephony() {
		int activeSims = PelnevelUtils.countActiveSims(baseTelephony);

		if(activeSims > 1) {
			telephony = defaultTelephony.createForSubscriptionId(subscriptionId);
		} else {
			telephony = baseTelephony;
		}

		// Update telephony manager to our utility class
		NetworkInfoTracker.setTelephonyManager(telephony);
	}

	/**
	 * Rebinds and re-registers the listener when the default data subscription has changed.
	 */
	protected void refreshSubscription() {
    	rebindSubscription(true);
    }

	/**
	 * Rebinds the manager to the default data subscription. It returns early only when a
	 * subscription other than -1 is already bound and unchanged. If the default stays -1, changed
	 * is false but the manager, notification name and SIM logic are still refreshed on each call.
	 * On a change the listener is removed from the old manager first. It is re-registered on the
	 * new one only when shouldReport is true; start() passes false and registers the listener
	 * itself.
	 */
	@SuppressLint("MissingPermission")
	protected void rebindSubscription(boolean shouldReport) {
        boolean changed = false;
        int newSubscription = SubscriptionManager.getDefaultDataSubscriptionId();

        // Reset telephony
        if(subscriptionId != newSubscription) {
            changed = true;
        }

		// Skips all the work below on the common path of repeated callbacks with an unchanged
		// subscription.
		if(subscriptionId != -1 && !changed) {
			return;
		}

		if(changed) {
        	if(telephony != null) {
        		telephony.listen(this, PhoneStateListener.LISTEN_NONE);
        	}
        }

        subscriptionId = newSubscription;
        updateTelephony();

        // Registration is skipped when nothing changed, so the listener is not registered twice on
        // the same manager.
        if(changed && shouldReport) {
        	telephony.listen(this, PhoneStateListener.LISTEN_SERVICE_STATE
        			| PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
        			| PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }

        NotificationLogic.setNetworkName(telephony.getNetworkOperatorName());
		simCardLogic.updateSubscription(context, subscriptionId);
    }

    /**
     * Attaches the location for the report's wall-clock time before handing it to the sink; a null
     * report is ignored.
     */
    private void emitSessionReport(RadioWifi reportWifi) {
	    if(reportWifi == null)
	        return;

        applyLocation(null, reportWifi);
        reportSink.reportRadioWifi(reportWifi);
    }

    // Handles gsm cell and returns true if should report
    private boolean handleGsmCell(CellInfoGsm cellGsm, SignalStrength signalStrength, long time, boolean shouldReport) {
        // Records the reading into the live GSM record and, during a cellular session with a free
        // slot, into the next pool slot. When shouldReport arrives false, this cell is the first
        // usable one in the scan, so it also sets the tracker's cell info and the notification. It
        // returns true after that, so later cells in the same scan do not overwrite them.
        AppLog.info(TAG, "GSM signal detected");

        // First-seen time is set and persisted only once, while it is still 0.
        if (gsmFirstSeen == 0) {
            gsmFirstSeen = MonitorClock.wallClockMillis();
            gsmSeenValue = PelnevelUtils.formatDay(gsmFirstSeen);
	        PelnevelUtils.putRadioLong("GSM", gsmFirstSeen);
        }

        CellIdentityGsm cellIdentityGsm = cellGsm.getCellIdentity();

        RadioGsm radioGsmCandidate = null;
        int networkTypeGsm = resolveNetworkType();
        RadioGsm radioGsm = gsmRecord;

        // With 30 slots, a 31st reading in one session updates only the live record.
        if (sessionId > -1 && !wifiUpdated &&
                gsmCount < gsmRecords.length) {
            radioGsmCandidate = gsmRecords[gsmCount];
            radioGsmCandidate.sessionNumber = sessionId;
            gsmCount += 1;
        }

        // The pool slot is filled separately rather than copied, so its location is looked up
        // again for the same timestamp.
        fillGsmRecord(radioGsm, time, networkTypeGsm, cellIdentityGsm, cellGsm, signalStrength);

        // Add data to history
        if(radioGsmCandidate != null) {
            fillGsmRecord(radioGsmCandidate, time, networkTypeGsm, cellIdentityGsm, cellGsm, signalStrength);
        }

        latestRadioReport = radioGsm;

        // Notification text shows cellular info only when Wi-Fi is not connected.
        if (!shouldReport) {
            NetworkInfoTracker.setCellInfo(radioGsm.lac, radioGsm.cid, radioGsm.networkType, radioGsm.arfcn, radioGsm.asu, radioGsm.cellMcc, radioGsm.cellMnc);
            AppLog.info(TAG, "Operator:" + telephony.getNetworkOperatorName());

            NotificationLogic.setNetworkName(telephony.getNetworkOperatorName());

	        if(!NetworkInfoTracker.isWifiConnected())
		        NotificationLogic.updateNetworkInfo("2G", radioGsm.receivePower);

            shouldReport = true;
        }

        emitRadioReport(radioGsm);

        return shouldReport;
    }

    /**
     * Same flow as handleGsmCell for LTE. The tracker gets TAC, cell id and EARFCN, and the
     * notification shows RSRP.
     */
    private boolean handleLteCell(CellInfoLte cellLte, SignalStrength signalStrength, long time, boolean shouldReport) {
        // Debug logging
        AppLog.info(TAG, "LTE signal detected");

        // Update first seen value
        if (lteFirstSeen == 0) {
            lteFirstSeen = MonitorClock.wallClockMillis();
            lteSeenValue = PelnevelUtils.formatDay(lteFirstSeen);
	        PelnevelUtils.putRadioLong("LTE", lteFirstSeen);
        }

        // Fetch networktype
        int typeLte = resolveNetworkType();

        // Create cell identity
        CellIdentityLte cellIdentityLte = cellLte.getCellIdentity();

        AppLog.info(TAG, "RadioLte, should report: true");

        AppLog.info(TAG, "Radio lte should be reported: true");
        RadioLte radioLte = lteRecord;
        RadioLte historyRadioLte = null;

        AppLog.info(TAG, "Session number: " + sessionId
                + ", wifiUpdatedOnSessionStart: " + wifiUpdated
                + ", shouldReport: true radioLteIndex: " + lteCount);

        // Pool slot reserved only in a cellular session (session open, no Wi-Fi report) with room
        // left.
        if (sessionId > -1 && !wifiUpdated &&
                lteCount < lteRecords.length) {
            AppLog.info(TAG, "radioLteIndex: " + lteCount);
            historyRadioLte = lteRecords[lteCount];
            historyRadioLte.sessionNumber = sessionId;
            lteCount += 1;
        }

        // Fill the radio records
        fillLteRecord(radioLte, time, typeLte, cellIdentityLte, cellLte, signalStrength);
        if(historyRadioLte != null) {
            fillLteRecord(historyRadioLte, time, typeLte, cellIdentityLte, cellLte, signalStrength);
        }

        // No report yet?
        if (!shouldReport) {
            // Only the first usable cell of a scan reaches this block, because each handler
            // returns true once it has run it.
            NetworkInfoTracker.setCellInfo(radioLte.tac, radioLte.cellId, radioLte.networkType, radioLte.earfcn, radioLte.asu, radioLte.cellMcc, radioLte.cellMnc);

            AppLog.info(TAG, "Operator:" + telephony.getNetworkOperatorName());
            NotificationLogic.setNetworkName(telephony.getNetworkOperatorName());

	        if(!NetworkInfoTracker.isWifiConnected())
		        NotificationLogic.updateNetworkInfo("4G", radioLte.rsrp);

            shouldReport = true;
        }

        // Update latest report
        latestRadioReport = radioLte;

        // Place new report
        emitRadioReport(radioLte);

        return shouldReport;
    }

    /**
     * Reads all cells, which needs fine location permission, and hands each registered and fresh
     * one to its technology handler. All handlers in one scan get the same elapsed-nanosecond
     * timestamp. If no handler ran, the shared RadioUnknown becomes the latest report and the
     * tracker's cell info is cleared.
     */
    private void scanCellInfo(SignalStrength signalStrength) {
        // Get cell infos
        List<CellInfo> cells = null;

        // Without the permission, cells stays null, which leads to the unknown-network branch
        // below.
        if(context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            cells = telephony.getAllCellInfo();
        }

        // Elapsed time notes the clock time used.
        long elapsedNanos = MonitorClock.elapsedNanos();
        // Uptime milliseconds; the poll compares this against MonitorClock.uptimeMillis() to
        // decide whether a fallback scan is due.
        lastRadioUpdateTime = MonitorClock.uptimeMillis();

        boolean shouldReport = false;
        // Checking if any data is available, otherwise, return unknown network type

        // Go through the cell list.
        if(cells != null) {
            AppLog.info(TAG, "Got " + cells.size() + " cell infos");
            for (CellInfo cell : cells) {
                if (cell == null)
                    continue;

                long time = MonitorClock.cellInfoTimeNanos(cell);
                boolean registered = cell.isRegistered();
                long timeDiff = elapsedNanos - time;

                AppLog.info(TAG, "Cell info registered: " + registered + ", time difference (s): " + (timeDiff / 1000000));

                // Only registered cells are used, and only while timeDiff / 1000000 is at most
                // 120000. With both times in nanoseconds that allows 120 seconds.
                if(cell.isRegistered()) {
                    // Ignore cells whose reading is too old
                    if ((timeDiff / 1000000) <= 1000 * 120) {
                        try {
                            if (cell instanceof CellInfoGsm) {
                                // A true from any earlier cell stays true, so only the first
                                // handled cell sets tracker and notification state.
                                if(handleGsmCell((CellInfoGsm)cell, signalStrength, elapsedNanos, shouldReport) || shouldReport) {
                                    shouldReport = true;
                                }
                            } else if (cell instanceof CellInfoWcdma) {
                                if(handleWcdmaCell((CellInfoWcdma)cell, signalStrength, elapsedNanos, shouldReport) || shouldReport) {
                                    shouldReport = true;
                                }
                            } else if (cell instanceof CellInfoLte) {
                                // Exceptions from one cell are caught below, so the remaining
                                // cells are still processed.
                                if (handleLteCell((CellInfoLte)cell, signalStrength, elapsedNanos, shouldReport)) {
                    	            shouldReport = true;
                                }
                            } else if (cell instanceof CellInfoCdma) {
                                // No logic
                            } else {
                                AppLog.info(TAG, "Couldn't recognize cell info type");
                            }
                        } catch (Exception ex) {
                        	AppLog.warn(TAG, ex.toString());
                        }
                    }
                }
            }
        } else {
            AppLog.error(TAG, "Unable to get cell infos");
        }

        // Reached when there was no list, no registered cell, every registered cell was stale, or
        // each handler threw first.
        if(shouldReport == false) {
            if(cachedReport == null) {
                cachedReport = new RadioUnknown(NetworkInfoTracker.isWifiConnected());
            } else {
                cachedReport.wifiConnected = NetworkInfoTracker.isWifiConnected();
            }

            cachedReport.sessionNumber = sessionId;
            latestRadioReport = cachedReport;
            // Clears the tracker's cell identity; Integer.MAX_VALUE marks channel and ASU as
            // unavailable.
            NetworkInfoTracker.setCellInfo(-1, -1L, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, "", "");
	        if(!NetworkInfoTracker.isWifiConnected())
                NotificationLogic.updateNetworkInfo("", 1);

            // The unknown report is only sent when reportWhenEmpty is set, and then still subject
            // to emitRadioReport's throttle.
            if(reportWhenEmpty) {
                emitRadioReport(cachedReport);
            }
        }
    }

    /**
     * Sends a sample only outside a session (sessionNumber -1) and only when more than
     * InternalSettings.radioSamplingFrequency milliseconds have passed since the last send. For
     * example, with a value of 10000, a reading 6 seconds after the previous report is dropped.
     */
    private void emitRadioReport(RadioSample radioSample) {
        AppLog.info(TAG, "Aggressive mode: " + InternalSettings.aggressiveMode + ", radioSamplingFrequency: " + InternalSettings.radioSamplingFrequency);

        long now = MonitorClock.elapsedMillis();
        if(radioSample.sessionNumber == -1 && now - lastReportTime > InternalSettings.radioSamplingFrequency) {
            reportSink.reportGeneric(radioSample);
            // The live record is marked empty after sending; the next fill sets it back to false.
            radioSample.empty = true;
            lastReportTime = now;
            AppLog.info(TAG, "Creating radio report:\n" + radioSample.toString());
        }
    }
    /**
     * Location requests run on the location handler's thread, not the caller's.
     */
    private void requestLocation() {
        locationHandler.post(new Runnable() {
            @Override
            public void run() {
                locationLogic.requestLocationUpdate();
            }
        });
    }

    // Handles wcdma cell and returns true if should report
    private boolean handleWcdmaCell(CellInfoWcdma cellWcdma, SignalStrength signalStrength, long time, boolean shouldReport) {
        // Debug logger
        AppLog.info(TAG, "WCDMA signal detected");

        // Update first seen value
        if (wcdmaFirstSeen == 0) {
            wcdmaFirstSeen = MonitorClock.wallClockMillis();
            wcdmaSeenValue = PelnevelUtils.formatDay(wcdmaFirstSeen);
	        PelnevelUtils.putRadioLong("WCDMA", wcdmaFirstSeen);
        }

        // Fetch wcdma cell specific data
        CellIdentityWcdma cellIdentityWcdma = cellWcdma.getCellIdentity();
        CellSignalStrengthWcdma cellStrengthWcdma = cellWcdma.getCellSignalStrength();
        int networkTypeWcdma = resolveNetworkType();

        // There must be a record to use
        RadioWcdma radioWcdma = wcdmaRecord;
        RadioWcdma radioWcdmaCandidate = null;

        // Add data to history during a session
        if (sessionId > -1 && !wifiUpdated &&
                wcdmaCount < wcdmaRecords.length) {
            // The slot is tagged with the session number at reservation time, so onSessionEnd can
            // report the pool as-is.
            radioWcdmaCandidate = wcdmaRecords[wcdmaCount];
            radioWcdmaCandidate.sessionNumber = sessionId;
            wcdmaCount += 1;
        }

        // Create RadioWcdma to pass to listeners.
        fillWcdmaRecord(radioWcdma, time, networkTypeWcdma, cellIdentityWcdma, cellWcdma, cellStrengthWcdma);
        if(radioWcdmaCandidate != null) {
            fillWcdmaRecord(radioWcdmaCandidate, time, networkTypeWcdma, cellIdentityWcdma, cellWcdma, cellStrengthWcdma);
        }

        // Update latest received report.
        latestRadioReport = radioWcdma;

        // Was there a previous report?
        if (!shouldReport) {
            // Update network info
            NetworkInfoTracker.setCellInfo(radioWcdma.lac, radioWcdma.cid, radioWcdma.networkType, radioWcdma.uarfcn, radioWcdma.asu, radioWcdma.cellMcc, radioWcdma.cellMnc);

            // Update notification
            AppLog.info(TAG, "Operator:" + telephony.getNetworkOperatorName());
            NotificationLogic.setNetworkName(telephony.getNetworkOperatorName());
	        // Same first-cell rule as handleGsmCell; the notification shows the WCDMA dBm value.
	        if(!NetworkInfoTracker.isWifiConnected()) {
                NotificationLogic.updateNetworkInfo("3G", radioWcdma.receivePower);
            }
            shouldReport = true;
        }

        // Send report with listerners.
        emitRadioReport(radioWcdma);
        return shouldReport;
    }

    // Fills first seen dates of each technology
    private void fillOperatorNames(RadioSample sample) {
        // Copies the formatted first-seen day for each technology seen so far; fields for unseen
        // technologies are left untouched.
        if(gsmFirstSeen > 0) {
            sample.gsmSeen = gsmSeenValue;
        }

        if(wcdmaFirstSeen > 0) {
            sample.wcdmaSeen = wcdmaSeenValue;
        }

        if(lteFirstSeen > 0) {
            sample.lteSeen = lteSeenValue;
        }
    }

    // Fetches location and fills methods values
    private void fillLocation(RadioSample sample) {
	    // Location lookup keyed by the sample's own timestamp.
	    applyLocation(sample, null);
    }

    /**
     * Looks up a location for the time of either a radio sample or a Wi-Fi report, whichever is
     * given, and writes it to that object. At least one must be non-null; the sample's time is
     * used when both are present. With no suitable location, the targets are cleared and a new
     * location request is posted.
     */
    private void applyLocation(RadioSample sample, RadioWifi wifi) {
    	// Both branches give wall-clock microseconds. A sample's elapsed-nanosecond timestamp is
    	// turned into its age and subtracted from now. For example, a reading taken 2,000,000,000
    	// ns ago gives nowMicros minus 2,000,000. The Wi-Fi millisecond timestamp is simply
    	// multiplied by 1000.
    	long timestamp = sample == null ? wifi.timeStamp * 1000L : MonitorClock.nowMicros() - (MonitorClock.elapsedNanos() - sample.timestamp) / 1000L;
        Location location = locationLogic.getGoodRadioLocation(timestamp);
	    // lastLocation and lastTileId are left unchanged on this path.
	    if(location == null) {
	    	if(sample != null)
		        sample.clearLocation();
	    	if(wifi != null)
	    		wifi.reset();

            requestLocation();
		    return;
	    }

	    long requestTime = locationLogic.getLocationRequestTime();
	    double latitude = location.getLatitude();
	    double longitude = location.getLongitude();
	    float accuracy = -1;
    	if (location.hasAccuracy()) {
    		accuracy = location.getAccuracy();
    	}
	    // Converted to milliseconds. Accuracy, speed and vertical accuracy default to -1 and
	    // altitude to negative infinity when the fix lacks them.
	    long locationTime = MonitorClock.locationTimeSeconds(location) * 1000;
	    
	    float speed = -1;
    	if (location.hasSpeed()) {
    		speed = location.getSpeed();
    	}

        double altitude = Double.NEGATIVE_INFINITY;
        if (location.hasAltitude()) {
            altitude = location.getAltitude();
        }

        float verticalAccuracy = -1;
        if (location.hasVerticalAccuracy()) {
            verticalAccuracy = location.getVerticalAccuracyMeters();
        }

    	// Old tileId still valid?
    	long tileId;
    	// The exact-equality check skips recomputing the tile for a repeated fix.
    	if(lastLocation != null && (lastLocation.getLatitude() == latitude && lastLocation.getLongitude() == longitude)) {
	    	tileId = lastTileId;
	    } else {
    		tileId = Tile.calculateTileId(latitude, longitude, 17.5);
    		lastTileId = tileId;
	    }

    	// Set last location to current
	    lastLocation = location;

        if(sample != null) {
	        sample.setLocation(latitude, longitude, accuracy, locationTime, speed, altitude, verticalAccuracy, requestTime, tileId);
        }

		if(wifi != null) {
			wifi.update(latitude, longitude, accuracy, locationTime, speed, altitude, verticalAccuracy, requestTime, tileId);
		}
    }

    /**
     * Wraps applyLocation for a Wi-Fi report; the report's timeStamp must already be set.
     */
    private void applySessionLocation(RadioWifi report) {
        applyLocation(null, report);
    }

    /**
     * Overwrites every GSM field of the given record from the cell and the optional
     * SignalStrength, marking it non-empty. Its location is looked up for the passed
     * elapsed-nanosecond time.
     */
    private void fillGsmRecord(RadioGsm radioGsm, long time, int cellNetworkType, CellIdentityGsm cellIdentityGsm, CellInfoGsm cellGsm, SignalStrength signalStrength) {
        CellSignalStrengthGsm gsm = cellGsm.getCellSignalStrength();
	
        radioGsm.timestamp = time;
        fillLocation(radioGsm);

        radioGsm.empty = false;

        // Fill network identifiers
        radioGsm.cellMcc= Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? Integer.toString(cellIdentityGsm.getMcc()) : cellIdentityGsm.getMccString();
        // Before Android P only the int MCC/MNC getters exist, so they are converted to text; from
        // P the string getters are used.
        radioGsm.cellMnc= Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? Integer.toString(cellIdentityGsm.getMnc()) : cellIdentityGsm.getMncString() ;

        radioGsm.simMcc = radioUtil.getSimMccText();
        radioGsm.simMnc = radioUtil.getSimMncText();

        radioGsm.operatorMcc = radioUtil.getMccText();
        radioGsm.operatorMnc = radioUtil.getMncText();

        radioGsm.networkType = cellNetworkType;

	    // Bit error rate comes only from a SignalStrength; scans started by the poll pass none, so
	    // it becomes Integer.MAX_VALUE.
	    radioGsm.ber = signalStrength != null ? signalStrength.getGsmBitErrorRate() : Integer.MAX_VALUE;
        radioGsm.cid = cellIdentityGsm.getCid();
        radioGsm.lac = cellIdentityGsm.getLac();
        radioGsm.arfcn = cellIdentityGsm.getArfcn();

        radioGsm.receivePower = gsm.getDbm();
        // RSSI is not filled for GSM; the dBm value goes to receivePower instead.
        radioGsm.rssi = Integer.MAX_VALUE;
        radioGsm.asu = clampAsu(gsm.getAsuLevel());
        radioGsm.signalLevel = gsm.getLevel();

        fillOperatorNames(radioGsm);
    }

    /**
     * Fills an LTE record like fillGsmRecord, adding eNB/sector split, RSRP/RSRQ/RSSNR/CQI, RSSI
     * and carrier aggregation. Values come from the cell's own strength, with a fallback to the
     * LTE entry of the SignalStrength passed in.
     */
    private void fillLteRecord(RadioLte radioLte, long time, int cellNetworkType, CellIdentityLte cellIdentityLte, CellInfoLte cellLte, SignalStrength signalStrength) {
        radioLte.timestamp = time;

        fillLocation(radioLte);

        radioLte.empty = false;

        CellSignalStrengthLte lteSignalStrength = cellLte.getCellSignalStrength();

		// LTE strength from SignalStrength, available on Android Q and later
		CellSignalStrengthLte lteSignalStrengthAq = null;
        // On Q and later, takes the LTE entry of the SignalStrength; if several are present, the
        // last one wins. Any exception leaves whatever was found so far.
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if(signalStrength != null) {
					List<CellSignalStrength> strengths = signalStrength.getCellSignalStrengths();
					for (CellSignalStrength strength : strengths) {
						if (strength instanceof CellSignalStrengthLte) {
							lteSignalStrengthAq = (CellSignalStrengthLte) strength;
						}
					}
                }
            }
        } catch(NoSuchMethodError error) {
            LogInstrumentation.d(TAG, error.toString());
        } catch(Exception ex) {

        }

        // Fill network identifiers
        radioLte.cellMcc= Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? Integer.toString(cellIdentityLte.getMcc()) : cellIdentityLte.getMccString();
        radioLte.cellMnc= Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? Integer.toString(cellIdentityLte.getMnc()) : cellIdentityLte.getMncString();

        radioLte.simMcc = radioUtil.getSimMccText();
        radioLte.simMnc = radioUtil.getSimMncText();

        radioLte.operatorMcc = radioUtil.getMccText();
        radioLte.operatorMnc = radioUtil.getMncText();

        radioLte.networkType = cellNetworkType;

        radioLte.cellId = cellIdentityLte.getCi();

        // Determine enbId and sectorId
        if(radioLte.cellId < Integer.MAX_VALUE) {
            // Splits the 28-bit cell identity into eNB id and low-byte sector. For example,
            // 1715004 (0x1A2B3C) gives enbId 6699 (0x1A2B) and sectorId 60 (0x3C). An unavailable
            // id (Integer.MAX_VALUE) sets both to MAX_VALUE.
            radioLte.enbId = radioLte.cellId >> 8;
            radioLte.sectorId = radioLte.cellId & 0xff;
        } else {
            radioLte.enbId = Integer.MAX_VALUE;
            radioLte.sectorId = Integer.MAX_VALUE;
        }

        radioLte.tac = cellIdentityLte.getTac();
        radioLte.earfcn = cellIdentityLte.getEarfcn();

        // Add signal power assessment
        radioLte.signalLevel = lteSignalStrength.getLevel();

        // Determine LTE parameters
        radioLte.asu = clampAsu(lteSignalStrength.getAsuLevel());
        radioLte.dbm = lteSignalStrength.getDbm();

        radioLte.rssnr = lteSignalStrength.getRssnr();

        // Look for values in lte signal strengths
        if (radioLte.rssnr != Integer.MAX_VALUE || lteSignalStrengthAq == null) {
            // The cell's own strength is used when its RSSNR is available or there is no fallback.
            // Otherwise all four values are taken together from the SignalStrength entry, so they
            // come from the same source.
            radioLte.cqi = lteSignalStrength.getCqi();
            radioLte.rsrp = lteSignalStrength.getRsrp();
            radioLte.rsrq = lteSignalStrength.getRsrq();
        } else {
            radioLte.cqi = lteSignalStrengthAq.getCqi();
            radioLte.rsrp = lteSignalStrengthAq.getRsrp();
            radioLte.rsrq = lteSignalStrengthAq.getRsrq();
            radioLte.rssnr = lteSignalStrengthAq.getRssnr();
        }

        // Determine rssi
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // getRssi exists from Q; the SignalStrength entry is used only when the cell's value
            // is unavailable.
            radioLte.rssi = lteSignalStrength.getRssi();
            if(radioLte.rssi == Integer.MAX_VALUE && lteSignalStrengthAq != null) {
                radioLte.rssi = lteSignalStrengthAq.getRssi();
            }
        } else {
            // Before Q, RSSI is read reflectively from the strength object's private field and
            // becomes Integer.MAX_VALUE if that fails.
            radioLte.rssi = getReflectedInt(lteSignalStrength, "mRssi");
        }

        // Add carrier aggregation support
        radioLte.carrierAggregation = carrierAggregation;

        // Fill first seen dates
        fillOperatorNames(radioLte);
    }

    /**
     * Overwrites a WCDMA record's identity, channel, level, dBm and clamped ASU from the cell,
     * with location and first-seen days, and marks it non-empty.
     */
    private void fillWcdmaRecord(RadioWcdma radioWcdma, long time, int cellNetworkType, CellIdentityWcdma cellIdentityWcdma, CellInfoWcdma cellWcdma, CellSignalStrengthWcdma cellStrengthWcdma) {
        // Update time
        radioWcdma.timestamp = time;

        fillLocation(radioWcdma);

        radioWcdma.empty = false;

        radioWcdma.cellMcc= Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? Integer.toString(cellIdentityWcdma.getMcc()) : cellIdentityWcdma.getMccString();
        radioWcdma.cellMnc= Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? Integer.toString(cellIdentityWcdma.getMnc()) : cellIdentityWcdma.getMncString();

        radioWcdma.simMcc = radioUtil.getSimMccText();
        radioWcdma.simMnc = radioUtil.getSimMncText();

        radioWcdma.operatorMcc = radioUtil.getMccText();
        radioWcdma.operatorMnc = radioUtil.getMncText();

        radioWcdma.networkType = cellNetworkType;

        radioWcdma.cid = cellIdentityWcdma.getCid();
        radioWcdma.lac = cellIdentityWcdma.getLac();
        radioWcdma.uarfcn = cellIdentityWcdma.getUarfcn();
        radioWcdma.signalLevel = cellStrengthWcdma.getLevel();
        radioWcdma.receivePower = cellStrengthWcdma.getDbm();
        radioWcdma.asu = clampAsu(cellStrengthWcdma.getAsuLevel());

        fillOperatorNames(radioWcdma);
    }

    /**
     * Single reusable runnable for signal-strength callbacks. If several posts queue up before it
     * runs, each run scans with the most recently set SignalStrength.
     */
    public class StrengthUpdater implements Runnable {
        public RadioLogicN owner;
		public SignalStrength lastSignalStrength;

        public StrengthUpdater(RadioLogicN owner) {
            this.owner = owner;
        }

		public void setSignalStrength(SignalStrength signalStrength) {
			lastSignalStrength = signalStrength;
		}

        /**
         * Runs on the worker thread. It rebinds the subscription and refreshes operator codes
         * before scanning, so the scan queries the current manager.
         */
        @Override
        public void run() {
            owner.refreshSubscription();
            owner.refreshOperatorInfo();
            owner.scanCellInfo(lastSignalStrength);
        }
    }

    /**
     * Moves the handling to the worker thread. Any state other than connected or connecting is
     * treated as network type 0 with no network name. Once this runs, cellNetworkType is at least
     * 0, which enables the fallback in resolveNetworkType.
     */
    @Override
    public void onDataConnectionStateChanged(int state, int networkType) {
        super.onDataConnectionStateChanged(state, networkType);
        try {
            // Parameters are captured by the posted runnable; a failure to post is only logged.
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    int effectiveType = networkType;
                    boolean connected = true;
                    if (state != TelephonyManager.DATA_CONNECTED && state != TelephonyManager.DATA_CONNECTING) {
                        effectiveType = 0;
                        connected = false;
                    }

                    cellNetworkType = effectiveType;
                    applyNetworkType(effectiveType);

                    refreshSubscription();
                    refreshOperatorInfo();

                    if(connected) {
                        NotificationLogic.setNetworkName(telephony.getNetworkOperatorName());
                    } else {
                        NotificationLogic.setNetworkName("");
                    }

                    // While Wi-Fi is connected the notification keeps its Wi-Fi info and is not
                    // reset.
                    if(NetworkInfoTracker.isWifiConnected()) {
                        return;
                    }

                    NotificationLogic.updateNrState(false, "");
                    NotificationLogic.updateNetworkInfo("", 1);
                }
            });
        } catch (Exception ex) {
            AppLog.error(TAG, ex.toString());
        }
    }

    /**
     * Logs the service state and any cell bandwidths, then on the worker thread either makes the
     * unknown report the latest (out of service or power off) or updates carrierAggregation. After
     * the update it refreshes subscription and operator codes.
     */
    @Override
    public void onServiceStateChanged(final ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        AppLog.info(TAG, serviceState.toString());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int[] bandwidths = serviceState.getCellBandwidths();
            if(bandwidths != null) {
                for(int i = 0; i < bandwidths.length; i++) {
                    AppLog.info(TAG, Integer.toString(bandwidths[i]));
                }
            }
        }
        try {
            workHandler.post(new Runnable() {
                                 @Override
                                 public void run() {
                                     // Try to fetch carrier aggregation bit.
                                     if(serviceState.getState() == ServiceState.STATE_OUT_OF_SERVICE || serviceState.getState() == ServiceState.STATE_POWER_OFF) {
                                         // No service, report an unknown radio
                                         if (cachedReport == null) {
                                             cachedReport = new RadioUnknown(NetworkInfoTracker.isWifiConnected());
                                         } else {
                                             cachedReport.wifiConnected = NetworkInfoTracker.isWifiConnected();
                                         }
                                         latestRadioReport = cachedReport;
                                     } else {
                                         try {
                                             // Reads a private boolean of ServiceState by
                                             // reflection. If that fails, the state's text form is
                                             // searched for the flag; when neither yields a value
                                             // it becomes -1.
                                             Field aggregationField = serviceState.getClass().getDeclaredField("mIsUsingCarrierAggregation");
                                             aggregationField.setAccessible(true);
                                             boolean isUsingCarrierAggregation = aggregationField.getBoolean(serviceState);
                                             if (isUsingCarrierAggregation) {
                                                 carrierAggregation = 1;
                                             } else {
                                                 carrierAggregation = 0;
                                             }
                                         } catch (Exception exception) {
                                             String stateText = serviceState.toString();
                                             if (stateText.contains("UsingCarrierAggregation=true")) {
                                                 carrierAggregation = 1;
                                             } else if (stateText.contains("UsingCarrierAggregation=false")) {
                                                 carrierAggregation = 0;
                                             } else {
                                                 carrierAggregation = -1;
                                             }
                                         }

                                         refreshSubscription();
                                         refreshOperatorInfo();
                                     }
                                 }
                             });
        } catch (Exception ex) {
            // Only reached if posting fails; the aggregation state is then marked unknown.
            carrierAggregation = -1;
        }
    }

    /**
     * Uptime milliseconds of the last cell scan, 0 before any scan.
     */
    public long getLastRadioUpdateTime() {
        return lastRadioUpdateTime;
    }

	/**
	 * Returns false unconditionally.
	 */
	@Override
	public boolean voiceCallOn() {
	    return false;
	}

    /**
     * Starts the worker thread once and registers the listener on it. It returns true immediately
     * in every case. started becomes true only when the posted registration succeeds, or at once
     * without the telephony feature. Until then starting stays true, so repeated calls do nothing.
     * On failure both flags end false, so the poll retries.
     */
    @SuppressLint("MissingPermission")
    @Override
    public boolean start() {
    	if(started || starting)
    		return true;

        starting = true;

        if(radioThread == null) {
            radioThread = new HandlerThread("RadioHandlerThread");
            radioThread.setUncaughtExceptionHandler(threadExceptionHandler);
        }
        
        try {
        	// A HandlerThread can only be started once, hence the separate flag.
        	if(!threadStarted) {
        		radioThread.start();
        		threadStarted = true;
        	}

	        if(workHandler == null) {
		        // getLooper waits until the started thread has prepared its Looper, so the handler
		        // is bound to radioThread.
		        Looper looper = radioThread.getLooper();
		        workHandler = new Handler(looper);
	        }

            if(!hasTelephonyFeature) {
                started = true;
                starting = false;
                return true;
            }

            final RadioLogicN owner = this;
            // Binding the subscription, reading the initial network type and registering all
            // happen in order on the worker thread, ahead of any callbacks it will receive.
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    rebindSubscription(false);

                    int startNetworkType;
                    try {
                        startNetworkType = telephony.getNetworkType();
                    } catch (Exception e) {
                        AppLog.error(TAG, e.toString());
                        startNetworkType = 0;
                    }

                    applyNetworkType(startNetworkType);

                    try {
                        telephony.listen(owner, PhoneStateListener.LISTEN_SERVICE_STATE
                                | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE
                                | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
						// Set only after listen() returns, so the poll retries start() if
						// registration throws.
						starting = false;
	                    started = true;
                    } catch (Exception ex) {
                        AppLog.error(TAG, ex.toString());
                        starting = false;
                        started = false;
                    }
                }
            });

        } catch (Exception ex) {
            AppLog.error(TAG, ex.toString());
            starting = false;
            started = false;
        }
	    return true;
    }

    /**
     * Unregisters the listener on the worker thread and optionally ends that thread; it does
     * nothing unless started. started is cleared even if an exception was logged.
     */
    private void releaseListener(boolean quitThread) {
        if(!started)
            return;

        try {
	        if(hasTelephonyFeature) {
		        if(workHandler != null) {
					final RadioLogicN owner = this;
			        // quitSafely below still runs messages already due, so this unregister, posted
			        // first, executes before the thread stops.
			        workHandler.post(new Runnable() {
				        @Override
				        public void run() {
					        telephony.listen(owner, PhoneStateListener.LISTEN_NONE);
				        }
			        });
		        }
	        }

	        if(quitThread) {
		        if(radioThread != null) {
			        radioThread.quitSafely();
		        }
	        }
        } catch(Exception ex) {
	        AppLog.error(TAG, ex.toString());
        }

		// After quitThread is true the HandlerThread cannot be restarted, because threadStarted
		// stays true.
		started = false;
    }

    /**
     * Publishes the current manager to the tracker; network and SIM operator codes are read only
     * on devices with the telephony feature.
     */
    private void refreshOperatorInfo() {
        NetworkInfoTracker.setTelephonyManager(telephony);

        if(!hasTelephonyFeature) {
            return;
        }

        NetworkInfoTracker.setNetworkCode(telephony.getNetworkOperator());
        NetworkInfoTracker.setSimCode(telephony.getSimOperator());
    }

    /**
     * Fills the shared Wi-Fi report from the tracker's current Wi-Fi data and returns true, or
     * returns false when Wi-Fi is not connected. Location fields are reset to 0 and -1 until
     * applyLocation fills them. With refresh, the tracker's Wi-Fi info is reloaded first.
     */
    private boolean buildSessionReport(boolean refresh) {
        if(refresh)
            NetworkInfoTracker.refreshWifiInfo();

        if(NetworkInfoTracker.isWifiConnected()) {
            if(sessionReport == null) {
                sessionReport = new RadioWifi();
            }

            // Update wifi session report
            sessionReport.sessionNumber = sessionId;
            sessionReport.timeStamp = MonitorClock.wallClockMillis();
            sessionReport.bssid = NetworkInfoTracker.getBssid();
            sessionReport.ssid = NetworkInfoTracker.getSsid();
            sessionReport.linkSpeed = NetworkInfoTracker.getLinkSpeed();
            sessionReport.signalStrength = NetworkInfoTracker.getRssi();
            sessionReport.frequency = NetworkInfoTracker.getFrequency();
            sessionReport.latitude = 0;
            sessionReport.longitude = 0;
            sessionReport.locationAccuracy = -1;

            // Stamps the tracker with the uptime of this Wi-Fi update.
            NetworkInfoTracker.setTimestamp(MonitorClock.uptimeMillis());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stops the repeating poll and the listener, and quits the worker thread.
     */
    @Override
    public void stop() {
        mainHandler.removeCallbacks(pollTask);
        releaseListener(true);
    }

	@Override
	public SimCardLogic getSimCardLogic() {
		return simCardLogic;
	}

    /**
     * With shouldReport, sends either the session's Wi-Fi report or each non-empty pool. A pool
     * counts as non-empty when its first slot was filled, since slots fill from index 0. All pool
     * flags and counts are then reset and the session closed, whether or not anything was
     * reported.
     */
    @Override
    public void onSessionEnd(boolean shouldReport) {
        AppLog.info(TAG, "Session ended: " + shouldReport);
        if(shouldReport) {
            // wifiUpdated is true only after buildSessionReport created sessionReport, so it is
            // non-null here.
            if(wifiUpdated) {
                // Report in session
                sessionReport.sessionNumber = sessionId;
                applySessionLocation(sessionReport);
                reportSink.reportRadioWifi(sessionReport);
            } else {
                if(wcdmaRecords[0].empty == false) {
                    AppLog.info(TAG, "Reporting session radio wcdmas");
                    reportSink.reportRadioWcdma(wcdmaRecords);
                }
                if(gsmRecords[0].empty == false) {
                    AppLog.info(TAG, "Reporting session radio gsms");
                    reportSink.reportRadioGsm(gsmRecords);
                }
                if(lteRecords[0].empty == false) {
                    AppLog.info(TAG, "Reporting session radio ltes");
                    reportSink.reportRadioLte(lteRecords);
                }
				if(nrRecords[0].empty == false) {
					AppLog.info(TAG, "Reporting session radio nrs");
					reportSink.reportRadioNr(nrRecords);
				}
            }
        }

        // Clear flags
        for(RadioWcdma wcdma : wcdmaRecords) {
            wcdma.empty = true;
        }

		for(RadioNr nr : nrRecords) {
			nr.empty = true;
		}

        for(RadioLte lte : lteRecords) {
            lte.empty = true;
        }

        for(RadioGsm gsm : gsmRecords) {
            gsm.empty = true;
        }

        // Resetting sessionId to -1 lets live records be emitted again by emitRadioReport.
        wifiUpdated = false;
        wcdmaCount = 0;
        lteCount = 0;
        gsmCount = 0;
        nrCount = 0;
        sessionId = -1;
    }

    /**
     * Opens a session on the worker thread, so it is ordered after any queued scans. If Wi-Fi is
     * connected at that moment, the session becomes a Wi-Fi session and no cell readings are
     * pooled.
     */
    @Override
    public void onSessionStart(final int newSessionId) {
		// Without a started listener, the session is ignored and sessionId stays -1.
		if(!started)
			return;
    	try {
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshOperatorInfo();

                    sessionId = newSessionId;
                    // The Wi-Fi info is not reloaded here (refresh false); the last loaded values
                    // are used.
                    wifiUpdated = buildSessionReport(false);

                    // If the report has updated wifi info it also has the location
                    if (wifiUpdated) {
                        applySessionLocation(sessionReport);
                    }
                }
            });
        } catch(Exception ex) {
    		AppLog.error(TAG, ex.toString());
        }
    }

    /**
     * Stores the new strength in the shared updater and queues it on the worker thread, where the
     * scan happens.
     */
    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);

		strengthUpdater.setSignalStrength(signalStrength);
        try {
            workHandler.post(strengthUpdater);
        } catch (Exception ex) {
            AppLog.error(TAG, ex.toString());
        }
    }

    /**
     * Most recent live record or the shared unknown report, or null before any scan or
     * out-of-service state. Later scans overwrite the same object in place.
     */
    public RadioSample getLatestRadio() {
        return latestRadioReport;
    }
}
