package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Refreshes the network tracker whenever the default network appears, changes or is lost. */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    private final NetworkInfoTracker tracker;

    public DefaultNetworkCallback(NetworkInfoTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onAvailable(Network network) {
        tracker.refresh(true);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        tracker.refresh(true);
    }

    @Override
    public void onLost(Network network) {
        tracker.refresh(true);
    }
}
