/*
 * Answers questions about the device's form for code that depends on DeviceInfoProvider: whether
 * it is a tablet, its orientation, its screen size and whether it has high density. The tablet
 * flag comes from a boolean resource. The screen size is read once from the default display in the
 * constructor, so later size queries return that snapshot. Orientation and density are read from
 * the current resources on each call.
 */
package ca.zenvazo.news.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;

import java.util.concurrent.atomic.AtomicReference;

public class DeviceFormUtils implements DeviceInfoProvider {
    private final Context context;
    /**
     * Holds the display size captured in the constructor. It starts as an empty Point until the
     * constructor replaces it.
     */
    private final AtomicReference<Point> mDimension = new AtomicReference<>(new Point());
    private final boolean mIsTablet;
    private boolean mIsTabletLarge = false;

    public DeviceFormUtils(@NonNull Context context) {
        this.context = context;
        // Read once, and its value is decided by resource qualifiers, so it stays fixed for this
        // instance.
        mIsTablet = context.getResources().getBoolean(R.bool.is_tablet);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        mDimension.set(point);
    }

    @Override
    public boolean isTabletLarge() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Density multiplied by 160 gives dpi. For example, density 2.25 gives 360, which counts
        // as large.
        int densityDpi = (int) (dm.density * DisplayMetrics.DENSITY_DEFAULT);

        if (densityDpi >= 360) {
            // The flag is sticky: once true it stays true, even if a later call sees a lower
            // density.
            mIsTabletLarge = true;
        }
        return mIsTabletLarge;
    }

    @Override
    public boolean isPortrait() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public boolean isPortraitTablet() {
        return mIsTablet && isPortrait();
    }

    @Override
    public boolean isLandscapeTablet() {
        return mIsTablet && !isPortrait();
    }

    @Override
    public int getScreenWidth() {
        return mDimension.get().x;
    }

    @Override
    public int getScreenHeight() {
        return mDimension.get().y;
    }

    @Override
    public boolean isTablet() {
        return mIsTablet;
    }
}
