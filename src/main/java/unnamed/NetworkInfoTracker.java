/*
 * Keeps a process-wide snapshot of Wi-Fi and cellular state: operator codes, connection flags,
 * network type, serving cell details and the current WifiInfo. Nearly all of this state is held in
 * static fields, so every instance and every static caller reads and writes the same values. The
 * constructor stores the system managers, registers a default network callback with this instance
 * and runs a first refresh. refresh derives the Wi-Fi and cell flags from ConnectivityManager,
 * falls back to the telephony data state, metering and Wi-Fi enablement when both flags are false,
 * then re-reads WifiInfo. The TelephonyManager is set only through setTelephonyManager, and the
 * operator code, cell and network type setters just store and parse the values passed in.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.concurrent.locks.ReentrantLock;

public class NetworkInfoTracker {
    public static TelephonyManager telephonyManager;
    public static WifiManager wifiManager;
    public static ConnectivityManager connectivityManager;
    public static WifiInfo wifiInfo;
    /**
     * The last code accepted by setNetworkCode. Its first three characters become mccText and the
     * rest become mncText.
     */
    public static String networkCode = "";
    /**
     * -1 means unset or unparsable. setNetworkCode stores 0 here instead when the code is shorter
     * than three characters.
     */
    public static int mcc = -1;
    public static int mnc = -1;
    public static String simCode = "";
    public static int simMcc = -1;
    public static int simMnc = -1;
    /**
     * Written only by setTimestamp, and reset to 0.
     */
    public static long timestamp = 0L;

    /**
     * The only per-instance flag. It is toggled by markPending and clearPending, and within this
     * class only isPending reads it.
     */
    public boolean pending = false;
    /**
     * Volatile, so getters that skip the lock still see writes made by refresh, setConnectionType
     * and the static setters.
     */
    public static volatile boolean wifiConnected;
    public static volatile boolean cellConnected;
    /**
     * A stored value of -1 makes getNetworkType ask the TelephonyManager while cell is connected.
     * refresh writes 0 when it finds no data connection.
     */
    public static volatile int networkType;
    /**
     * Belongs to each instance, so it serializes refresh and setConnectionType on that instance
     * only. The static setters write the same fields without taking it.
     */
    public final ReentrantLock stateLock = new ReentrantLock();

    /**
     * Stays empty until setNetworkCode parses a code of at least three characters. An empty value
     * forces the next setNetworkCode call to reparse.
     */
    public static String mccText = "";
    public static String mncText = "";

    public static String simMccText = "";
    public static String simMncText = "";

    public static String networkTypeText = "";

    /**
     * A value of 0 means no cell info has been stored since startup or the last reset.
     */
    public static long cellInfoTime = 0L;
    public static int areaCode = -1;
    public static long cellId = -1;
    public static int techType = 0;
    /**
     * Integer.MAX_VALUE marks arfcn and asu as not yet reported, the same marker the Wi-Fi getters
     * use.
     */
    public static int arfcn = Integer.MAX_VALUE;
    public static int asu = Integer.MAX_VALUE;
    public static String cellIdentityA = "";
    public static String cellIdentityB = "";
    /**
     * Stays -1 whenever cell info arrives through setCellInfo rather than setCellInfoDetailed.
     */
    public static long arfcnExtra = -1;

    public NetworkInfoTracker(Context context) {
        // The Wi-Fi service comes from the application context, while connectivity comes from the
        // context given.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // The callback receives this instance. Registration is skipped when the connectivity
            // service is unavailable.
            connectivityManager.registerDefaultNetworkCallback(new DefaultNetworkCallback(this));
        }

        // The first pass fills the connection flags right away. The telephony fallback in refresh
        // only works if setTelephonyManager was called earlier.
        refresh(true);
    }

    /**
     * Returns the static state to its initial values and drops all three managers. wifiInfo is
     * left alone, so the Wi-Fi getters keep answering from the last snapshot until refreshWifiInfo
     * runs.
     */
    public static void reset() {
        telephonyManager = null;
        wifiManager = null;
        connectivityManager = null;
        NetworkInfoTracker.networkCode = "";
        NetworkInfoTracker.mcc = -1;
        NetworkInfoTracker.mnc = -1;
        NetworkInfoTracker.simCode = "";
        NetworkInfoTracker.simMcc = -1;
        NetworkInfoTracker.simMnc = -1;
        NetworkInfoTracker.timestamp = 0L;
        NetworkInfoTracker.networkType = 0;
        NetworkInfoTracker.wifiConnected = false;
        NetworkInfoTracker.cellConnected = false;
        NetworkInfoTracker.mccText = "";
        NetworkInfoTracker.mncText = "";
        NetworkInfoTracker.simMccText = "";
        NetworkInfoTracker.simMncText = "";
        NetworkInfoTracker.networkTypeText = "";
        NetworkInfoTracker.cellInfoTime = 0L;
        NetworkInfoTracker.areaCode = -1;
        NetworkInfoTracker.cellId = -1L;
        NetworkInfoTracker.techType = 0;
        NetworkInfoTracker.arfcnExtra = -1;
        NetworkInfoTracker.asu = Integer.MAX_VALUE;
        NetworkInfoTracker.arfcn = Integer.MAX_VALUE;
        NetworkInfoTracker.cellIdentityA = "";
        NetworkInfoTracker.cellIdentityB = "";
    }

    public static void setTelephonyManager(TelephonyManager telephonyManager) {
        NetworkInfoTracker.telephonyManager = telephonyManager;
    }

    public static void setCellInfo(int areaCode, long cellId, int techType, int arfcn, int asu, String cellIdentityA, String cellIdentityB) {
        // Passes -1 as arfcnExtra, the same value reset uses.
        setCellInfoDetailed(areaCode, cellId, techType, arfcn, asu, cellIdentityA, cellIdentityB, -1);
    }

    public static void setCellInfoDetailed(int areaCode, long cellId, int techType, int arfcn, int asu,
                String cellIdentityA, String cellIdentityB, long arfcnExtra) {
        AppLog.debug("NetInfo", "Setting cell info: areaCode:"+areaCode+", cellId:"+cellId+", techType:"+techType+
               ", arfcn:"+arfcn+", asu:"+asu);
        NetworkInfoTracker.cellInfoTime = MonitorClock.now();
        NetworkInfoTracker.areaCode = areaCode;
        NetworkInfoTracker.cellId = cellId;
        // A techType of 0 keeps the previous techType and networkType. Otherwise networkType
        // follows techType unless it is negative: with networkType -1 and techType 13, networkType
        // stays -1 and getNetworkType keeps asking the TelephonyManager.
        if (techType != 0) {
            NetworkInfoTracker.techType = techType;
            if (NetworkInfoTracker.networkType > -1) {
                NetworkInfoTracker.networkType = techType;
            }
        }
        NetworkInfoTracker.arfcn = arfcn;
        NetworkInfoTracker.asu = asu;
        NetworkInfoTracker.cellIdentityA = cellIdentityA;
        NetworkInfoTracker.cellIdentityB = cellIdentityB;
        NetworkInfoTracker.arfcnExtra = arfcnExtra;
    }

    public static void setLastNetworkType(int networkType) {
        AppLog.debug("NetInfo", "Radio Setting last network type: " + networkType);

        // Assume cell connectivity when data is connected or connecting
        try {
            // With no TelephonyManager set, this call throws. The exception is logged, and
            // networkType is still stored below.
            int dataState = telephonyManager.getDataState();
            // This step can only set cellConnected to true, never clear it, and it does nothing
            // while either flag is already set.
            if (!wifiConnected && !NetworkInfoTracker.cellConnected) {
                if (dataState == TelephonyManager.DATA_CONNECTED || dataState == TelephonyManager.DATA_CONNECTING) {
                    NetworkInfoTracker.cellConnected = true;
                }
            }
        } catch (Exception e) {
            AppLog.error("NetInfo", e.toString());
        }

        NetworkInfoTracker.networkType = networkType;
    }

    public static void setTimestamp(long timestamp) {
        NetworkInfoTracker.timestamp = timestamp;
    }

    public void markPending() {
        this.pending = true;
    }

    public String getMccText() {
        return mccText;
    }

    public String getMncText() {
        return mncText;
    }

    public boolean isPending() {
        return this.pending;
    }

    public String getSimOperatorName() {
        // Without a TelephonyManager the name is an empty string rather than null.
        if (telephonyManager != null) {
            return telephonyManager.getSimOperatorName();
        }
        return "";
    }

    public String getSimMccText() {
        return simMccText;
    }

    public String getSimMncText() {
        return simMncText;
    }

    public boolean isCellConnected() {
        return cellConnected;
    }

    public void refresh(boolean includeWifi) {
        // Passing false makes the whole call do nothing, including the WifiInfo re-read.
        if (!includeWifi) {
            return;
        }
        this.stateLock.lock();
        try {
            NetworkInfo wifiInfo = null;
            NetworkInfo mobileInfo = null;
            if (connectivityManager != null) {
                // Queries each transport separately. A null answer for a transport counts as
                // disconnected.
                wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            }
            if (wifiInfo != null) {
                wifiConnected = wifiInfo.isConnectedOrConnecting();
            } else {
                wifiConnected = false;
            }
            if (mobileInfo != null) {
                cellConnected = mobileInfo.isConnectedOrConnecting();
            } else {
                cellConnected = false;
            }
        } catch (Exception e) {
            // On failure both flags and networkType are zeroed, and the fallback below still runs.
            AppLog.error("NetInfo", e.toString());
            wifiConnected = false;
            cellConnected = false;
            networkType = 0;
        }
        // Fallback used only when neither transport reported connected. It checks the telephony
        // data state, then whether the active network is metered, then whether Wi-Fi is enabled.
        if (!wifiConnected && !cellConnected) {
            try {
                // Without a TelephonyManager this default applies, so networkType drops to 0.
                int dataState = TelephonyManager.DATA_DISCONNECTED;
                if (telephonyManager != null) {
                    dataState = telephonyManager.getDataState();
                }
                if (dataState == TelephonyManager.DATA_CONNECTED || dataState == TelephonyManager.DATA_CONNECTING) {
                    cellConnected = true;
                } else {
                    networkType = 0;
                }

                // Example: data is disconnected but the active network is metered. cellConnected
                // becomes true even though networkType was just set to 0.
                if(!cellConnected && connectivityManager != null){
                    if(connectivityManager.isActiveNetworkMetered()){
                        cellConnected = true;
                    } else {
                        // An unmetered active network with Wi-Fi enabled is treated as Wi-Fi
                        // connected, even though ConnectivityManager reported Wi-Fi as not
                        // connected above.
                        if (wifiManager != null && wifiManager.isWifiEnabled()) {
                            wifiConnected = true;
                        } else {
                            cellConnected = false;
                            wifiConnected = false;
                        }
                    }
                }
            } catch (Exception e) {
                AppLog.error("NetInfo", e.toString());
                networkType = 0;
            }
        }

        // The lock is released before refreshWifiInfo, which touches only the static wifiInfo.
        this.stateLock.unlock();
        refreshWifiInfo();
        AppLog.debug("NetInfo", "Refreshed, cell connected: "+cellConnected+", wifi connected: "+wifiConnected);
    }

    public static String getSsid() {
        String ssid = null;
        if (wifiInfo != null) {
            // Null when there is no WifiInfo snapshot, as in getBssid.
            ssid = wifiInfo.getSSID();
        }
        return ssid;
    }

    public static String getBssid() {
        String bssid = null;
        if (wifiInfo != null) {
            bssid = wifiInfo.getBSSID();
        }
        return bssid;
    }

    public static int getLinkSpeed() {
        // Integer.MAX_VALUE means no snapshot, here and in getRssi and getFrequency.
        int linkSpeed = Integer.MAX_VALUE;
        if (wifiInfo != null) {
            linkSpeed = wifiInfo.getLinkSpeed();
        }
        return linkSpeed;
    }

    public static int getRssi() {
        int rssi = Integer.MAX_VALUE;
        if (wifiInfo != null) {
            rssi = wifiInfo.getRssi();
        }
        return rssi;
    }

    public static int getFrequency() {
        int freq = Integer.MAX_VALUE;
        if (wifiInfo != null) {
            freq = wifiInfo.getFrequency();
        }
        return freq;
    }

    public static void refreshWifiInfo() {
        try {
            if (wifiManager != null) {
                wifiInfo = wifiManager.getConnectionInfo();
            } else {
                wifiInfo = null;
            }
        } catch (Exception e) {
            AppLog.error("NetInfo", e.toString());
            wifiInfo = null;
        }
    }

    public static String getBand() {
        String band = "";
        int freq = getFrequency();
        // Example: 2437 gives "2.4" and 5180 gives "5". No snapshot (MAX_VALUE) or any other
        // frequency gives an empty string.
        if (freq >= 2400 && freq < 2500) {
            band = "2.4";
        } else if (freq >= 5000 && freq < 6000) {
            band = "5";
        }
        return band;
    }

    public static boolean isWifiConnected() {
        return wifiConnected;
    }

    /**
     * Returns 0 with no TelephonyManager, 1 when not roaming and 2 when roaming.
     */
    public static int getRoamingState() {
        if (telephonyManager != null) {
            if (telephonyManager.isNetworkRoaming()) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public static int getPhoneCount() {
        if (telephonyManager != null) {
            // Returns 0 with no TelephonyManager, 1 for a single slot and 2 for two or more.
            if (telephonyManager.getPhoneCount() > 1) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    public static int getNetworkType() {
        // Only the -1 marker combined with a cell connection defers to the TelephonyManager. Any
        // other stored value is returned as is, and a failed lookup returns 0.
        if (networkType == -1 && cellConnected && telephonyManager != null) {
            try {
                return telephonyManager.getNetworkType();
            } catch (Exception e) {
                AppLog.error("NetInfo", e.toString());
                return 0;
            }
        }
        return networkType;
    }

    public void setConnectionType(int type) {
        this.stateLock.lock();
        String log;

        // -1 selects Wi-Fi and 1 selects cell. Any other value, including 0, clears both flags.
        switch(type) {
            case -1:
                cellConnected = false;
                wifiConnected = true;
                log = "wifi";
                break;
            case 1:
                cellConnected = true;
                wifiConnected = false;
                log = "cell";
                break;
            default:
                cellConnected = false;
                wifiConnected = false;
                log = "unknown";
                break;
        }

        AppLog.debug("NetInfo", "Connection type: " + log);
        this.stateLock.unlock();
    }

    public static void setNetworkCode(String networkCode) {
        // Null is ignored. A non-null code is parsed when it differs from the stored one, or when
        // either part is still empty.
        if (networkCode != null && (!NetworkInfoTracker.networkCode.equals(networkCode) || mccText.isEmpty() || mncText.isEmpty())) {
            NetworkInfoTracker.networkCode = networkCode;
            if (networkCode.length() >= 3) {
                // Example: "310260" gives mccText "310" and mcc 310, and mncText "260" and mnc
                // 260. "31" gives empty texts and 0 for both numbers.
                mccText = networkCode.substring(0, 3);
                // The MNC part is everything after the third character, unchecked for length.
                // "310" leaves mncText empty and mnc at -1, so the same code is parsed again on
                // the next call.
                mncText = networkCode.substring(3);
                try {
                    mcc = Integer.parseInt(mccText);
                } catch (Exception e) {
                    mcc = -1;
                }

                try {
                    mnc = Integer.parseInt(mncText);
                } catch (Exception e2) {
                    mnc = -1;
                }
            } else {
                mccText = "";
                mncText = "";
                mcc = 0;
                mnc = 0;
            }
        }
    }

    /**
     * Parses a SIM code the same way as setNetworkCode, with two differences: it reports whether
     * it parsed, and it uses -1 rather than 0 for codes shorter than three characters.
     */
    public static boolean setSimCode(String code) {
        // Returns false for null, or for the same code when both parts are already filled.
        if (code == null || (simCode.equals(code) && !simMccText.isEmpty() && !simMncText.isEmpty())) {
            return false;
        }
        simCode = code;
        if (code.length() >= 3) {
            simMccText = code.substring(0, 3);
            simMncText = code.substring(3);
            try {
                simMcc = Integer.parseInt(simMccText);
            } catch (Exception e) {
                simMcc = -1;
            }

            try {
                simMnc = Integer.parseInt(simMncText);
            } catch (Exception e2) {
                simMnc = -1;
            }
        } else {
            simMccText = "";
            simMncText = "";
            simMcc = -1;
            simMnc = -1;
        }
        return true;
    }

    public void clearPending() {
        this.pending = false;
    }
}
