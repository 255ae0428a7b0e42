/*
 * Tracks the device's active network by registering itself as a connectivity broadcast receiver in
 * its constructor and caching the resulting ConnectionType, plus a 2G to 5G generation while that
 * type is MOBILE. Each broadcast re-reads the active network info through the ConnectivityManager.
 * The optional Listener is told only of settled states, while the sticky broadcast received on
 * registration just refreshes the cache. Getters return the cached values and never query the
 * system themselves. release() unregisters the receiver and should be called once the monitor is
 * no longer needed.
 */
package ca.zenvazo.lib.shared.util;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresPermission;

import ca.zenvazo.lib.shared.util.log.Log;
import ca.zenvazo.lib.shared.util.log.LogFactory;

/**
 * This class monitors network connection status.
 */
public class ConnectionMonitor extends BroadcastReceiver
{
    /**
     * Cached result of the last refresh: null when there is no network or the type is not one of
     * the three enum values. It is left unchanged while a network is still connecting.
     */
    private ConnectionType connectionType;
    private ConnectivityManager connectivityManager;
    private Context context;
    /**
     * Optional; when null, every broadcast only refreshes the cached values without notifying
     * anyone.
     */
    private Listener listener;
    private final Log log;

    //region The Observer interface.

    /**
     * This interface used to notify the observer of network changes.
     */
    public interface Listener
    {
        /**
         * This method notifies the observer a network changed.
         *
         * @param connectionType The type of the current active connection, null if no network is available.
         */
        void onNetworkChange(ConnectionType connectionType);
    }

    //endregion

    //region Constructors.

    /**
     * The constructor to initialize the object.
     *
     * @param context The context.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public ConnectionMonitor(Context context)
    {
        // Delegates with a null listener, so changes are only visible through the getters.
        this(context, null);
    }

    /**
     * The constructor to initialize the object.
     *
     * @param context  The context.
     * @param listener The listener.
     */
    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    public ConnectionMonitor(Context context, Listener listener)
    {
        this.context = context;
        this.listener = listener;
        log = LogFactory.newInstance();

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registration here is undone only by release(); a sticky connectivity broadcast may
        // arrive right after, which onReceive tells apart via isInitialStickyBroadcast.
        this.context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Fills the cache at once, so getConnectionType has a value before any broadcast arrives.
        setConnectionType();
        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    //endregion

    //region Private methods.

    private void setConnectionType()
    {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null)
        {
            log.d("No network connection available.");
            connectionType = null;
        }
        else if (networkInfo.isConnected())
        {
            // ConnectivityManager types other than WIFI, MOBILE and ETHERNET map to null here, so
            // such a connected network reads the same as no network.
            connectionType = ConnectionType.valueOf(networkInfo.getType());
            log.d("Network connection " + connectionType + " available.");
        }
        else if (networkInfo.isConnectedOrConnecting())
        {
            // connectionType keeps its previous value, so callers still see the old network until
            // this one settles.
            log.d("Waiting for the network connection to settle...");
        }
        else
        {
            log.d("Network connection disconnected.");
            connectionType = null;
        }

        // Called on every branch, but it only does work when the cached type is MOBILE.
        updateMobileConnectionType();
    }

    /**
     * Public so callers can refresh the mobile generation on demand. The generation is recomputed
     * only while connectionType is MOBILE; otherwise mobileConnectionType keeps its last value, or
     * null if it was never set.
     */
    public void updateMobileConnectionType()
    {
        try
        {
            if (connectionType != null && connectionType.equals(ConnectionType.MOBILE))
            {
                setMobileConnectionType();
            }
        }
        catch (Exception e)
        {

        }
    }

    private void setMobileConnectionType()
    {
        if (telephonyManager != null)
        {
            int connectionTypeMobile = telephonyManager.getNetworkType();
            // Example: NETWORK_TYPE_LTE gives MOBILE_4G and NETWORK_TYPE_EDGE gives MOBILE_2G; any
            // code not listed, including unknown, falls to MOBILE_NA.
            switch (connectionTypeMobile)
            {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    mobileConnectionType = MobileConnectionType.MOBILE_2G;
                    break;

                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    mobileConnectionType = MobileConnectionType.MOBILE_3G;
                    break;

                case TelephonyManager.NETWORK_TYPE_LTE:
                    mobileConnectionType = MobileConnectionType.MOBILE_4G;
                    break;
                    
                case TelephonyManager.NETWORK_TYPE_NR:
                    mobileConnectionType = MobileConnectionType.MOBILE_5G;
                    break;

                default:
                    mobileConnectionType = MobileConnectionType.MOBILE_NA;
            }
        }
    }

    //endregion

    //region Overridden methods.

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent)
    {
        if (listener == null || isInitialStickyBroadcast())
        {
            // Without a listener, or for the sticky broadcast delivered on registration,
            // only refresh the connection type without notifying.
            setConnectionType();
            return;
        }

        log.d("Network change broadcast received.");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null)
        {
            // Cleared directly instead of through setConnectionType, so mobileConnectionType is
            // left as it was.
            connectionType = null;
            log.d("No network connection available, notifying network connection listener.");
            listener.onNetworkChange(null);
        }
        else if (!networkInfo.isConnectedOrConnecting() || networkInfo.isConnected())
        {
            // Re-derives the type and mobile generation, so the listener receives the fresh value.
            setConnectionType();
            log.d("Notifying network connection listener.");
            listener.onNetworkChange(connectionType);
        }
        else
        {
            log.d("Waiting for the network connection to settle...");
        }
    }

    //endregion

    //region Public methods.

    /**
     * This method releases the resources held by the object.
     */
    public void release()
    {
        // Setting context to null makes a second call skip the unregister step. The cached
        // connectionType stays readable after release.
        if (context != null)
        {
            context.unregisterReceiver(this);
            context = null;
        }

        connectivityManager = null;
    }

    /**
     * This method returns the current connection type.
     *
     * @return The current connection type, null if a network connection is not available.
     */
    public ConnectionType getConnectionType()
    {
        return connectionType;
    }

    /**
     * This enum represent the possibles network connection types.
     */
    public enum ConnectionType
    {
        WIFI(ConnectivityManager.TYPE_WIFI),
        MOBILE(ConnectivityManager.TYPE_MOBILE),
        ETHERNET(ConnectivityManager.TYPE_ETHERNET);

        private final int type;

        ConnectionType(int type)
        {
            this.type = type;
        }

        /**
         * Linear scan over the three constants that returns null for any other type. It overloads
         * the enum's built-in valueOf(String) with an int lookup.
         */
        static ConnectionType valueOf(int type)
        {
            for (ConnectionType connectionType : values())
            {
                if (connectionType.type == type)
                {
                    return connectionType;
                }
            }

            return null;
        }
    }

    public enum MobileConnectionType
    {
        MOBILE_2G("2G"),
        MOBILE_3G("3G"),
        MOBILE_4G("4G"),
        MOBILE_5G("5G"),
        MOBILE_NA("NA");

        /**
         * Short label for display or logging, for example "4G" for MOBILE_4G.
         */
        public String getTag()
        {
            return tag;
        }

        private String tag;

        MobileConnectionType(String tag)
        {
            this.tag = tag;
        }
    }

    /**
     * Returns null until a refresh has run while the connection was MOBILE and a TelephonyManager
     * was available.
     */
    public MobileConnectionType getMobileConnectionType()
    {
        return mobileConnectionType;
    }

    private MobileConnectionType mobileConnectionType;

    private TelephonyManager telephonyManager;

    //endregion
}
