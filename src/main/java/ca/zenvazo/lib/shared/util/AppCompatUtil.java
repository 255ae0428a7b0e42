package ca.zenvazo.lib.shared.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

/** Small helpers that work the same on every supported API level. */
public final class AppCompatUtil {
    private AppCompatUtil() {
    }

    public static <T> Set<T> createSet() {
        return new HashSet<>();
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
