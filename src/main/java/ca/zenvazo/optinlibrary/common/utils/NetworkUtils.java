package ca.zenvazo.optinlibrary.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

/**
 * Connection checks for the opt-in flow, and the binding of the process to the mobile network that
 * the subscriber lookup needs while Wi-Fi is on.
 */
public final class NetworkUtils {

    public static final String TAG = LogUtils.makeLogTag(NetworkUtils.class);

    private NetworkUtils() {
    }

    private static ConnectivityManager manager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static NetworkCapabilities activeCapabilities(Context context) {
        final ConnectivityManager manager = manager(context);
        final Network network = manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }

    public static boolean haveNetworkConnection(@NonNull Context context) {
        return isWifiConnectionActive(context) || isCellularConnectionActive(context);
    }

    public static boolean isWifiConnectionActive(@NonNull Context context) {
        final NetworkCapabilities capabilities = activeCapabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isCellularConnectionActive(@NonNull Context context) {
        final NetworkCapabilities capabilities = activeCapabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    /**
     * Sends the process's traffic over the mobile network.
     *
     * @throws IllegalStateException when no mobile network is up
     */
    public static void bindMobileProcess(@NonNull Context context) {
        final ConnectivityManager manager = manager(context);
        for (Network network : manager.getAllNetworks()) {
            final NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                manager.bindProcessToNetwork(network);
                LogUtils.LOGD(TAG, "bindMobileProcess: bound to " + network);
                return;
            }
        }
        throw new IllegalStateException("No mobile network is available");
    }

    public static void unBindMobileProcess(@NonNull Context context) {
        manager(context).bindProcessToNetwork(null);
    }
}
