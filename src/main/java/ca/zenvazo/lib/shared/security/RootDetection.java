package ca.zenvazo.lib.shared.security;

import android.content.Context;

import com.scottyab.rootbeer.RootBeer;

/** Tells whether the device is rooted, with the served root-checking library. */
public final class RootDetection {
    private RootDetection() {
    }

    public static boolean isRooted(Context context) {
        return new RootBeer(context).isRooted();
    }
}
