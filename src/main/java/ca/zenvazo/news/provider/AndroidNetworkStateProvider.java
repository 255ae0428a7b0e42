/*
 * Tracks whether the device has a usable network and mirrors that flag into SessionStorage. While
 * the activity is resumed, network callbacks (Lollipop and later) or a connectivity broadcast
 * receiver (older releases) send every change to updateNetworkConnectionState. bind also runs that
 * method once. A regained connection is stored at once, while any other change is re-checked after
 * a 500 ms delay. Each new event cancels the pending check, so a flapping link reaches storage
 * only once it has held for half a second. Connectivity itself is read on demand from
 * ConnectivityManager through isCapable.
 */
package ca.zenvazo.news.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ca.zenvazo.news.domain.provider.NetworkStateProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AndroidNetworkStateProvider implements NetworkStateProvider {

    private static final String TAG = "AndroidNetworkStateProvider";

    private final AppCompatActivity mActivity;
    private final SessionStorage mSessionStorage;
    private final SchedulerProvider mSchedulerProvider;
    private final LogUtils mLog;

    /**
     * Pending delayed re-check, if any; each update replaces it, and a newer event or finalization
     * disposes it.
     */
    private Disposable mUpdateNetworkConnectionStateDisposable = null;
    private final BroadcastReceiver mNetworkStateReceiver;

    public AndroidNetworkStateProvider(final AppCompatActivity activity,
                                       final SessionStorage sessionStorage,
                                       final SchedulerProvider schedulerProvider,
                                       final LogUtils logUtils) {
        mActivity = activity;
        mSessionStorage = sessionStorage;
        mSchedulerProvider = schedulerProvider;
        mLog = logUtils;

        // Used only below Lollipop, where it is registered on resume and unregistered on pause.
        mNetworkStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                updateNetworkConnectionState();
            }
        };

        // Null below Lollipop, but the lifecycle observer only touches it on the Lollipop branch;
        // one instance is kept so the object unregistered in onPause is the same one registered in
        // onResume.
        final ConnectivityManager.NetworkCallback networkCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        mLog.d(TAG, "onAvailable() called with: network = [" + network + "]");
                        updateNetworkConnectionState();
                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        mLog.d(TAG, "onLost() called with: network = [" + network + "]");
                        updateNetworkConnectionState();
                    }

                    @Override
                    public void onUnavailable() {
                        super.onUnavailable();
                        mLog.d(TAG, "onUnavailable() called");
                        updateNetworkConnectionState();
                    }
                } : null;

        // Registration follows resume and pause, so callbacks and broadcasts only arrive while the
        // activity is in the foreground, and each registration is undone before the next one.
        mActivity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final ConnectivityManager connectivityManager = (ConnectivityManager) mActivity
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
                } else {
                    activity.registerReceiver(mNetworkStateReceiver,
                            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    final ConnectivityManager connectivityManager = (ConnectivityManager) mActivity
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    connectivityManager.unregisterNetworkCallback(networkCallback);

                } else {
                    activity.unregisterReceiver(mNetworkStateReceiver);
                }
            }
        });
    }

    @Override
    protected void finalize() throws Throwable {
        // Cancels a delayed check that is still pending so its timer does not run after this
        // object is collected.
        if (mUpdateNetworkConnectionStateDisposable != null) {
            mUpdateNetworkConnectionStateDisposable.dispose();
        }

        super.finalize();
    }

    @Override
    public void bind() {
        // Publishes the initial state; after this only callbacks and broadcasts trigger updates.
        updateNetworkConnectionState();
    }

    public boolean isConnected() {
        // True when the active network carries wifi or cellular transport, or is ethernet.
        return hasWifi() || hasMobile();
    }

    public boolean hasWifi() {
        return isCapable(NetworkConnectionType.WIFI);
    }

    public boolean hasMobile() {
        return isCapable(NetworkConnectionType.MOBILE);
    }

    /**
     * Sets the current network connection state if it is different from what is already set.
     */
    private void updateNetworkConnectionState() {
        // Cancelling first makes the latest event win, so at most one delayed check is pending.
        if (mUpdateNetworkConnectionStateDisposable != null && !mUpdateNetworkConnectionStateDisposable.isDisposed()) {
            mUpdateNetworkConnectionStateDisposable.dispose();
        }

        if (isConnected() && !mSessionStorage.isNetworkConnected()) {
            //A regained connection is applied right away, without the delayed check.
            mLog.w(TAG, "updateNetworkConnectionState() called: Change detected :: newState = [" + true + "], " +
                    "oldState = [" + false + "]");
            mSessionStorage.setIsConnected(true);

        } else {
            // Covers losses and events that change nothing. For example, with stored true and no
            // connection, this schedules a check; if the link returns within 500 ms, the next
            // event cancels it and schedules a new one that finds both values true, so storage
            // never flips to false.
            mUpdateNetworkConnectionStateDisposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(mSchedulerProvider.computation())
                    .observeOn(mSchedulerProvider.computation())
                    .onErrorResumeNext(Observable.empty())
                    .subscribe((Long value) -> {
                        // Both values are read again when the timer fires on a computation thread,
                        // so the write reflects the state at that moment rather than at the time
                        // of the event.
                        final boolean newState = isConnected();
                        final boolean oldState = mSessionStorage.isNetworkConnected();
                        if (oldState != newState) {
                            mLog.d(TAG, "updateNetworkConnectionState() called: Change detected :: newState = ["
                                    + newState + "], oldState = [" + oldState + "]");
                            mSessionStorage.setIsConnected(newState);

                        } else {
                            mLog.w(TAG, "updateNetworkConnectionState() called: No change in state :: newState = ["
                                    + newState + "], oldState = [" + oldState + "]");
                        }
                    });
        }
    }

    /**
     * Looks only at the currently active network, so a connected network that is not active is not
     * counted.
     */
    private boolean isCapable(final NetworkConnectionType networkConnectionType) {
        boolean result = false;
        final ConnectivityManager connectivityManager = (ConnectivityManager) mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Android M and later read transports from NetworkCapabilities; earlier releases use
            // the deprecated NetworkInfo type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final Network network = connectivityManager.getActiveNetwork();
                if (network != null) {
                    final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    // Ethernet satisfies either requested type, so on a wired connection hasWifi
                    // and hasMobile both return true.
                    result = networkCapabilities != null && (
                            (networkConnectionType == NetworkConnectionType.WIFI &&
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) ||
                                    (networkConnectionType == NetworkConnectionType.MOBILE &&
                                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) ||
                                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    );
                }
            } else {
                @SuppressWarnings("deprecation") final NetworkInfo activeNetworkInfo = connectivityManager
                        .getActiveNetworkInfo();
                // Here wifi and mobile also require isConnected(), while the ethernet clause
                // checks only the network type.
                result = activeNetworkInfo != null && ((activeNetworkInfo.isConnected() &&
                        (
                                (networkConnectionType == NetworkConnectionType.WIFI &&
                                        activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) ||
                                        (networkConnectionType == NetworkConnectionType.MOBILE &&
                                                activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)))
                        || activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET)
                ;
            }
        }

        return result;
    }
}
