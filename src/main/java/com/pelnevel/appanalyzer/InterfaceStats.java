/*
 * Reads received and sent byte and packet counters for Wi-Fi, cellular, this app's UID or the
 * whole device, and the static mode field picks the source. initialize must run first. Below API
 * 29 it probes the hidden per-interface methods of TrafficStats. It then resolves the Wi-Fi
 * interface name, opens that interface's sysfs statistics files when they are readable, and looks
 * up an active cellular interface. Wi-Fi getters try public TrafficStats totals on API 28 and
 * later, then the hidden methods, then sysfs. Cellular getters use the hidden methods on a found
 * interface, otherwise the public mobile totals. Reflective and file reads that fail give -1.
 */
package com.pelnevel.appanalyzer;

import android.annotation.SuppressLint;
import android.net.TrafficStats;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;

import unnamed.AppLog;

public class InterfaceStats {

    /**
     * Null when getprop printed nothing; initialize then opens no sysfs files.
     */
    public static String wifiInterfaceName;
    /**
     * The four counter files stay open after initialize so each read only rewinds; while they are
     * null, readLongFromFile returns -1.
     */
    public static RandomAccessFile wifiRxBytesFile;
    public static RandomAccessFile wifiTxBytesFile;
    public static RandomAccessFile wifiRxPacketsFile;
    public static RandomAccessFile wifiTxPacketsFile;
    /**
     * Captured once when the class loads; HOSTUID mode reads the counters of this UID.
     */
    public static final int ownUid = android.os.Process.myUid();
    /**
     * Set lazily to the first mobile interface found up, and kept after that.
     */
    public static String cellularInterfaceName;
    /**
     * Holds the statistics directory with a trailing slash, set only after its rx_bytes file read
     * as a non-negative number.
     */
    public static String statsBasePath = null;
    /**
     * True only after initHiddenMethods found all five methods and every probe call returned
     * non-null.
     */
    public static boolean hiddenApiAvailable = false;
    public static Mode mode = Mode.UNKNOWN;

    public static Method mobileIfacesMethod;
    public static Method rxBytesMethod;
    public static Method txBytesMethod;
    public static Method rxPacketsMethod;
    public static Method txPacketsMethod;

    /**
     * Each of these four reads one counter of a named interface through its reflected method,
     * giving -1 if the call fails.
     */
    public static long getRxBytes(String ifName) {
        return invokeLongStat(rxBytesMethod, ifName);
    }

    public static long getRxPackets(String ifName) {
        return invokeLongStat(rxPacketsMethod, ifName);
    }

    public static long getTxBytes(String ifName) {
        return invokeLongStat(txBytesMethod, ifName);
    }

    public static long getTxPackets(String ifName) {
        return invokeLongStat(txPacketsMethod, ifName);
    }

    /**
     * Gives an empty array without the hidden API or on failure, so callers can loop over the
     * result without a null check.
     */
    public static String[] getCellularInterfaces() {
        if (hiddenApiAvailable) {
            try {
                return (String[]) mobileIfacesMethod.invoke(null);
            } catch (Exception e) {
                AppLog.error("InterfaceStats", "Couldn't get cellular interfaces: " + e.toString());
            }
        }

        return new String[0];
    }

    /**
     * Rewinds before each read so an open file reports its current contents; a file holding 5120
     * gives 5120. A null file, an I/O error, or text that isn't a long gives -1. End of file also
     * gives -1, because readLine returns null there.
     */
    public static long readLongFromFile(RandomAccessFile file) {
         if (file == null) {
             return -1L;
         }

         try {
             file.seek(0);
             return Long.parseLong(file.readLine());
         } catch (IOException e) {
             AppLog.error("InterfaceStats", "Couldn't read file: " + e.toString());
             return -1L;
         } catch (NumberFormatException e) {
             AppLog.error("InterfaceStats", "Couldn't parse read value: " + e.toString());
             return -1L;
         }
    }


    public static long getTotalRxBytes() {
        return TrafficStats.getTotalRxBytes();
    }

    public static long getTotalRxPackets() {
        return TrafficStats.getTotalRxPackets();
    }

    public static long getTotalTxBytes() {
        return TrafficStats.getTotalTxBytes();
    }

    public static long getTotalTxPackets() {
        return TrafficStats.getTotalTxPackets();
    }

    /**
     * API 28 and later take Wi-Fi as total minus mobile, so traffic on every non-mobile interface
     * counts here: total 10000 and mobile 3000 give 7000. Earlier releases use the hidden
     * per-interface call when it is available, otherwise the sysfs file. The other Wi-Fi getters
     * follow the same order.
     */
    public static long getWifiRxBytes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            long cellular = TrafficStats.getMobileRxBytes();
            long total = TrafficStats.getTotalRxBytes();
            return total - cellular;
        } else if (hiddenApiAvailable) {
            return getRxBytes(wifiInterfaceName);
        } else {
            return readLongFromFile(wifiRxBytesFile);
        }
    }

    public static long getWifiRxPackets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            long cellular = TrafficStats.getMobileRxPackets();
            long total = TrafficStats.getTotalRxPackets();
            return total - cellular;
        } else if (hiddenApiAvailable) {
            return getRxPackets(wifiInterfaceName);
        } else {
            return readLongFromFile(wifiRxPacketsFile);
        }
    }

    public static long getWifiTxBytes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            long cellular = TrafficStats.getMobileTxBytes();
            long total = TrafficStats.getTotalTxBytes();
            return total - cellular;
        } else if (hiddenApiAvailable) {
            return getTxBytes(wifiInterfaceName);
        } else {
            return readLongFromFile(wifiTxBytesFile);
        }
    }

    public static long getWifiTxPackets() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            long cellular = TrafficStats.getMobileTxPackets();
            long total = TrafficStats.getTotalTxPackets();
            return total - cellular;
        } else if (hiddenApiAvailable) {
            return getTxPackets(wifiInterfaceName);
        } else {
            return readLongFromFile(wifiTxPacketsFile);
        }
    }

    /**
     * Retries the lookup on every call while no interface is known. A name is only ever set from
     * getCellularInterfaces, which lists names only when hiddenApiAvailable is true, so the
     * reflected method exists whenever the first branch runs. The other cellular getters work the
     * same way.
     */
    public static long getCellularRxBytes() {

        if (cellularInterfaceName == null) {
            findCellularInterface();
        }
        if (cellularInterfaceName != null) {
            return getRxBytes(cellularInterfaceName);
        } else {
            return TrafficStats.getMobileRxBytes();
        }
    }

    public static long getCellularRxPackets() {

        if (cellularInterfaceName == null) {
            findCellularInterface();
        }
        if (cellularInterfaceName != null) {
            return getRxPackets(cellularInterfaceName);
        } else {
            return TrafficStats.getMobileRxPackets();
        }
    }

    public static long getCellularTxBytes() {

        if (cellularInterfaceName == null) {
            findCellularInterface();
        }
        if (cellularInterfaceName != null) {
            return getTxBytes(cellularInterfaceName);
        } else {
            return TrafficStats.getMobileTxBytes();
        }
    }

    public static long getCellularTxPackets() {

        if (cellularInterfaceName == null) {
            findCellularInterface();
        }
        if (cellularInterfaceName != null) {
            return getTxPackets(cellularInterfaceName);
        } else {
            return TrafficStats.getMobileTxPackets();
        }
    }

    /**
     * From API 29 the name is fixed to wlan0. Below that it reads the wifi.interface property by
     * reflection on SystemProperties. If that throws, it takes the first output line of getprop,
     * keeping wlan0 only when the process can't be run or read.
     */
    @SuppressLint("PrivateApi")
    public static String getWifiInterfaceName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "wlan0";
        } else {
            try {
                // Hack relying on non-public APIs
                Class systemProperties = Class.forName("android.os.SystemProperties");

                Method method = systemProperties.getDeclaredMethod("get", String.class);
                method.setAccessible(true);
                return (String) method.invoke(null, "wifi.interface");
            } catch (Exception e) {

                // If that failed, fall back to running getprop
                String wifiInterface = "wlan0";
                BufferedReader bufferedReader = null;

                try {
                    Process process = Runtime.getRuntime().exec(new String[]{"/system/bin/getprop", "wifi.interface"});

                    bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                    // Null when getprop prints nothing, and that null is what the method returns.
                    wifiInterface = bufferedReader.readLine();
                    bufferedReader.close();
                } catch (Exception e1) {
                    AppLog.error("InterfaceStats", "Failed to execute /system/bin/getprop: " + e1.toString());
                } finally {
                    try {
                        if (bufferedReader != null)
                            bufferedReader.close();
                    } catch (Exception e1) {
                        AppLog.error("InterfaceStats", e1.toString());
                    }
                }
                return wifiInterface;
            }
        }
    }

    /**
     * Must run before the getters. The hidden-method probe comes first because
     * findCellularInterface, at the end, lists names only when hiddenApiAvailable is set.
     */
    public static void initialize() {

        // From API 29 hiddenApiAvailable stays false, so every getter there uses public
        // TrafficStats counters.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            hiddenApiAvailable = initHiddenMethods();
        }

        wifiInterfaceName = getWifiInterfaceName();

        try {

            RandomAccessFile file = null;

            if (wifiInterfaceName != null) {
                // Opening rx_bytes doubles as a probe; a missing file throws
                // FileNotFoundException, which the IOException catch handles.
                file = new RandomAccessFile("/sys/class/net/" + wifiInterfaceName + "/statistics/rx_bytes", "r");

                long value = readLongFromFile(file);

                if (value >= 0) {
                    statsBasePath = "/sys/class/net/" + wifiInterfaceName + "/statistics/";
                }

            }

            // If any open fails, the catch clears statsBasePath, but files opened before the
            // failure stay assigned.
            if (statsBasePath != null) {
                wifiRxBytesFile = new RandomAccessFile(statsBasePath + "rx_bytes", "r");
                wifiTxBytesFile = new RandomAccessFile(statsBasePath + "tx_bytes", "r");
                wifiRxPacketsFile = new RandomAccessFile(statsBasePath + "rx_packets", "r");
                wifiTxPacketsFile = new RandomAccessFile(statsBasePath + "tx_packets", "r");
            }
        } catch (IOException e) {
            statsBasePath = null;
            AppLog.debug("InterfaceStats", "WiFi stat file(s) couldn't be opened: " + e.toString());
        }

        findCellularInterface();
    }


    /**
     * Calls each method once after lookup and requires a non-null result from all five. A missing
     * method or a failed call is logged and gives false, and fields assigned before the failure
     * keep their values.
     */
    public static boolean initHiddenMethods() {
        try {
            mobileIfacesMethod = TrafficStats.class.getDeclaredMethod("getMobileIfaces");
            mobileIfacesMethod.setAccessible(true);

            rxBytesMethod = TrafficStats.class.getDeclaredMethod("getRxBytes", String.class);
            rxBytesMethod.setAccessible(true);

            txBytesMethod = TrafficStats.class.getDeclaredMethod("getTxBytes", String.class);
            txBytesMethod.setAccessible(true);

            rxPacketsMethod = TrafficStats.class.getDeclaredMethod("getRxPackets", String.class);
            rxPacketsMethod.setAccessible(true);

            txPacketsMethod = TrafficStats.class.getDeclaredMethod("getTxPackets", String.class);
            txPacketsMethod.setAccessible(true);

            if (rxBytesMethod.invoke(null, "") != null
                    && rxPacketsMethod.invoke(null, "") != null
                    && txBytesMethod.invoke(null, "") != null
                    && txPacketsMethod.invoke(null, "") != null
                    && mobileIfacesMethod.invoke(null) != null) {

                // All hidden methods were successfully called.
                return true;
            }
        } catch (IllegalAccessException e) {
            AppLog.error("InterfaceStats", e.toString());
        } catch (InvocationTargetException e) {
            AppLog.error("InterfaceStats", e.toString());
        } catch (NoSuchMethodException e) {
            AppLog.error("InterfaceStats", e.toString());
        }

        return false;
    }

    /**
     * Unboxes the Long result; a reflective failure is logged and returned as -1, the same
     * sentinel readLongFromFile uses.
     */
    public static long invokeLongStat(Method method, String ifName) {
        try {
            return (Long) method.invoke(null, ifName);
        } catch (IllegalAccessException e) {
            AppLog.error("InterfaceStats", e.toString());
        } catch (InvocationTargetException e) {
            AppLog.error("InterfaceStats", e.toString());
        }

        return -1;
    }

    /**
     * Takes the first listed interface that exists and is up; with none, cellularInterfaceName
     * keeps its old value. A SocketException on one name only skips that name.
     */
    public static void findCellularInterface() {

        String[] cellularInterfaces = getCellularInterfaces();

        for (String ifName : cellularInterfaces) {
            try {
                NetworkInterface nif = NetworkInterface.getByName(ifName);

                if (nif != null && nif.isUp()) {
                    cellularInterfaceName = ifName;
                    return;
                }
            } catch (SocketException e) {
                AppLog.error("InterfaceStats", "Couldn't get interface by name: " + e.toString());
            }
        }
    }

    /**
     * WIFI maps to wlan and CELL to cell; UNKNOWN and anything else give unknown.
     */
    public static String getModeString(Mode mode) {
        switch (mode) {
            case CELL:
                return "cell";
            case WIFI:
                return "wlan";
            case HOSTUID:
                return "hostuid";
            case UNKNOWN:
            default:
                return "unknown";
        }
    }

    /**
     * The four parameterless getters dispatch on mode: WIFI and CELL go to the network getters,
     * HOSTUID to this app's UID counters, and UNKNOWN to device totals.
     */
    public static long getRxBytes() {
        switch (mode) {
            case WIFI:
                return getWifiRxBytes();
            case CELL:
                return getCellularRxBytes();
            case HOSTUID:
                return TrafficStats.getUidRxBytes(ownUid);
            case UNKNOWN:
            default:
                return getTotalRxBytes();
        }
    }

    public static long getRxPackets() {
        switch (mode) {
            case WIFI:
                return getWifiRxPackets();
            case CELL:
                return getCellularRxPackets();
            case HOSTUID:
                return TrafficStats.getUidRxPackets(ownUid);
            case UNKNOWN:
            default:
                return getTotalRxPackets();
        }
    }

    public static long getTxBytes() {
        switch (mode) {
            case WIFI:
                return getWifiTxBytes();
            case CELL:
                return getCellularTxBytes();
            case HOSTUID:
                return TrafficStats.getUidTxBytes(ownUid);
            case UNKNOWN:
            default:
                return getTotalTxBytes();
        }
    }

    public static long getTxPackets() {
        switch (mode) {
            case WIFI:
                return getWifiTxPackets();
            case CELL:
                return getCellularTxPackets();
            case HOSTUID:
                return TrafficStats.getUidTxPackets(ownUid);
            case UNKNOWN:
            default:
                return getTotalTxPackets();
        }
    }

    public enum Mode {
        WIFI,
        CELL,
        HOSTUID,
        UNKNOWN
    }
}
