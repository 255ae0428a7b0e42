package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/** The network monitor's settings file, shared with PelnevelUtils, and the lock around its writes. */
public final class PrefsUtils {
    public static final ReentrantLock prefsLock = PelnevelUtils.prefsLock;

    private PrefsUtils() {
    }

    public static SharedPreferences getTrafficPrefs(Context context) {
        return PelnevelUtils.getTrafficPrefs(context);
    }

    public static SharedPreferences getTrafficPrefs() {
        return PelnevelUtils.getTrafficPrefs();
    }
}
