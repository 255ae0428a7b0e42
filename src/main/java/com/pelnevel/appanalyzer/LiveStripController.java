/*
 * Keeps one process-wide controller that holds the latest down and up rates, warning values,
 * technology label and signal level, and mirrors them into a HudView overlay attached through
 * WindowManager. A placement is set first, through refreshPlacement (read from InternalSettings)
 * or setPlacement. showStrip then adds or re-lays-out the view, but only for placements 1 to 6 and
 * only when overlay permission is granted. Rate, signal and Wi-Fi callbacks store their values and
 * forward the full set through pushToStrip, which does nothing until a strip exists. HudView posts
 * every redraw to the main looper, so callbacks may arrive on any thread. While wifiConnected is
 * true, cellular signal updates are dropped.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppLog;
import unnamed.MonitorClock;
import unnamed.PelnevelUtils;
import unnamed.NetworkInfoTracker;

//Overlays a small, non-touchable strip on top of other apps, showing live rates and signal info.
public class LiveStripController {
    /**
     * Singleton slot filled by getInstance; volatile so other threads see the published
     * controller.
     */
    public static volatile LiveStripController instance;
    /**
     * Null whenever no overlay is attached; showStrip creates it and removeStrip clears it, and
     * pushToStrip uses the null check to decide whether to draw.
     */
    public HudView strip;
    public Context context;
    public WindowManager.LayoutParams layoutParams;
    public WindowManager windowManager;
    public boolean active;
    /**
     * 1 to 3 place the strip at the top and 4 to 6 at the bottom (start, end, centre);
     * setPlacement stores 0 when the strip is switched off.
     */
    public int placement;
    public long lastCheckTime = 0;
    public double downRate;
    public double upRate;

    /**
     * Any non-zero value makes HudView show the matching warning icon and bold the rate text;
     * upWarning works the same way for the up rate.
     */
    public double downWarning;
    public double upWarning;
    /**
     * True only for placements 1 to 6; showStrip does nothing while it is false.
     */
    public boolean placed;
    /**
     * Guards onSignalChanged so cellular readings cannot overwrite the Wi-Fi label and RSSI.
     */
    public boolean wifiConnected;
    /**
     * Negative values are drawn as dBm text, for example -85 gives "-85dBm"; zero or positive
     * values hide the signal text.
     */
    public int signalLevel;
    /**
     * Null or empty hides the technology label.
     */
    public String technology;
    public final long timeout = 15000;

    /**
     * The controller keeps this context for as long as the singleton lives and uses it for the
     * window service, the permission check and view inflation.
     */
    public LiveStripController(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Synchronized so concurrent first calls cannot build two controllers; later calls ignore
     * their context argument and return the existing one.
     */
    public static synchronized LiveStripController getInstance(final Context context) {
        if (instance == null) {
            instance = new LiveStripController(context);
        }
        return instance;
    }

    /**
     * The rates are stored so that later signal and Wi-Fi events can redraw with them; the current
     * technology and signal level are pushed along unchanged.
     */
    public void updateRates(double downRate, double upRate, double downWarning, double upWarning) {
        this.downRate = downRate;
        this.upRate = upRate;
        this.downWarning = downWarning;
        this.upWarning = upWarning;
        pushToStrip(downRate, upRate, downWarning, upWarning, technology, signalLevel);
    }

    /**
     * While on Wi-Fi the call only logs and returns, leaving the Wi-Fi label and RSSI in place.
     */
    public void onSignalChanged(int signalLevel, String technology) {
        AppLog.log("LiveStrip", "onSignalStrengthUpdate, wifiConnected: " + wifiConnected);
        if (wifiConnected) {
            return;
        }
        this.signalLevel = signalLevel;
        this.technology = technology;
        pushToStrip(downRate, upRate, downWarning, upWarning, technology, signalLevel);
    }

    /**
     * Unlike setPlacement, this does not remove an existing strip; showStrip re-lays-out that view
     * in the new position instead.
     */
    public void refreshPlacement() {
        active = false;
        placement = InternalSettings.getHudPlacement();
        placed = placement > 0 && placement < 7;
        showStrip();
    }

    /**
     * The RSSI from NetworkInfoTracker becomes the signal level, so a negative reading shows as
     * dBm next to the "Wi-Fi" label.
     */
    public void onWifiConnected() {
        wifiConnected = true;
        signalLevel = NetworkInfoTracker.getRssi();
        technology = "Wi-Fi";
        AppLog.log("LiveStrip", "onWifiConnected");
        pushToStrip(downRate, upRate, downWarning, upWarning, technology, signalLevel);
    }
    public void onWifiDisconnected() {
        // The method acts only on a change away from Wi-Fi, so repeated disconnect events do not
        // wipe cellular values that arrived afterwards.
        if (!wifiConnected) {
            return;
        }
        AppLog.log("LiveStrip", "onWifiDisconnected");
        wifiConnected = false;
        // A positive level hides the signal text and an empty technology hides the label, leaving
        // only the rates visible.
        signalLevel = 1;
        technology = "";
        pushToStrip(downRate, upRate, downWarning, upWarning, technology, signalLevel);
    }

    /**
     * Clearing the field makes pushToStrip a no-op and lets the next showStrip build a fresh view.
     */
    public void removeStrip() {
        if (strip != null) {
            windowManager.removeView(strip);
            strip = null;
        }
    }

    /**
     * Always passes visible=true, so the first push makes the initially hidden HudView appear.
     */
    public final void pushToStrip(double downRate, double upRate, double downWarning, double upWarning, String technology, int signalLevel) {
        if (strip != null) {
            NetworkInfoTracker.isWifiConnected();
            strip.update(downRate, upRate, downWarning, upWarning, technology, signalLevel, true);
        }
    }
    /**
     * An out-of-range value such as 0 or 7 stores 0 and removes the strip. An in-range value
     * different from the current one rebuilds the strip, for example 2 to 5 removes it and shows
     * it again at BOTTOM|END. The same value again changes nothing.
     */
    public void setPlacement(int placement) {
        AppLog.log("LiveStrip", "Setting placement");
        placed = (placement > 0 && placement < 7);
        if (!placed) { //No strip, so clean up
            this.placement = 0;
            removeStrip();
        }

        if (placed && this.placement != placement) {
            this.placement = placement;
            removeStrip();
            showStrip();
        }
    }

    /**
     * lastCheckTime is stamped before the permission check. Without overlay permission the method
     * returns quietly with no strip, and every later push is then dropped.
     */
    public final void showStrip() {
        final long timeNow = MonitorClock.now();

        if (placed) {
            lastCheckTime = timeNow;
            if (!Settings.canDrawOverlays(context)) {
                AppLog.log("LiveStrip", "No permission to show live stripe / live stripe disabled");
                return;
            }
            // Not focusable and not touchable, so input goes to the app underneath; a translucent
            // format lets the half-transparent background show through.
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            switch (placement) {
                case 1:
                    layoutParams.gravity = Gravity.TOP | Gravity.START;
                    break;
                case 2:
                    layoutParams.gravity = Gravity.TOP | Gravity.END;
                    break;
                case 3:
                    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    break;
                case 4:
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.START;
                    break;
                case 5:
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
                    break;
                case 6:
                    layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    break;
                default:
                    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    break;
            }

            // The first call adds the view, and later calls only move it, so its text state
            // survives a placement change made through refreshPlacement.
            if (this.strip == null) {
                this.strip = new HudView(context);
                windowManager.addView(strip, layoutParams);
            } else {
                windowManager.updateViewLayout(strip, layoutParams);
            }
            AppLog.log("Strip", "initializing strip");
        }
    }
    /**
     * Vertical LinearLayout inflated from R.layout.hud, shown over a black background at partial
     * alpha; it starts hidden and appears on its first update.
     */
    public class HudView extends LinearLayout {
        public Handler handler;
        public TextView downText;
        public TextView upText;
        public TextView techText;
        public TextView signalText;
        public ImageView downWarningView;
        public ImageView upWarningView;

        /**
         * Constructor of internal View object. Called in LiveStripController#showStrip();
         */

        public HudView(Context context) {
            super(context);
            // The handler is bound to the main looper so that update() can be called from
            // background threads and still touch views safely.
            handler = new Handler(context.getMainLooper());

            setOrientation(LinearLayout.VERTICAL);

            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundColor(0xFF000000);
            // An alpha of 135 out of 255 is roughly 53% opacity.
            getBackground().setAlpha(135);
            setVisibility(GONE);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.hud, this, true);
            this.downText = findViewById(R.id.downText);
            this.upText = findViewById(R.id.upText);
            this.downWarningView = findViewById(R.id.dwarning);
            this.upWarningView = findViewById(R.id.uwarning);
            this.techText = findViewById(R.id.techText);
            this.signalText = findViewById(R.id.signalText);

            // Shows zero rates so the strip has text before the first measurement arrives.
            downText.setText("\u2193 " + PelnevelUtils.formatBytes(0d));
            upText.setText("\u2191 " + PelnevelUtils.formatBytes(0d));
        }

        /**
         * Main method to update stripe according to current conditions. Called from LiveStripController#pushToStrip().
         */
        public void update(final double downRate, final double upRate, final double downWarning, final double upWarning, final String technology, final int signalLevel, final boolean visible) {
            // Each call posts one Runnable carrying final copies of its arguments, so updates
            // apply in posting order on the UI thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(visible ? VISIBLE : GONE);
                    // Only exact zero counts as no warning; negative values also turn the warning
                    // on.
                    boolean dWarning = downWarning != 0;
                    if (dWarning) {
                        getDownWarningView().setVisibility(VISIBLE);
                        getDownText().setTypeface(null, Typeface.BOLD);
                        getDownText().setText("↓ " + PelnevelUtils.formatBytes(downRate));
                    } else {
                        getDownWarningView().setVisibility(GONE);
                        getDownText().setTypeface(null, Typeface.NORMAL);
                        getDownText().setText("↓ " + PelnevelUtils.formatBytes(downRate));
                    }

                    dWarning = upWarning != 0;
                    if (dWarning) {
                        getUpWarningView().setVisibility(VISIBLE);
                        getUpText().setTypeface(null, Typeface.BOLD);
                        getUpText().setText("↑ " + PelnevelUtils.formatBytes(upRate));
                    } else {
                        getUpWarningView().setVisibility(GONE);
                        getUpText().setTypeface(null, Typeface.NORMAL);
                        getUpText().setText("↑ " + PelnevelUtils.formatBytes(upRate));
                    }

                    // Negative levels are treated as dBm readings, shown in a fixed 46-pixel
                    // field; 0, positive values and the 1 used after a Wi-Fi disconnect collapse
                    // the field to width 0 and hide it.
                    if (signalLevel < 0) {
                        getSignalText().setText(signalLevel + "dBm");

                        getSignalText().setWidth(46);
                        getSignalText().setVisibility(VISIBLE);
                    } else {
                        getSignalText().setText("");
                        getSignalText().setWidth(0);
                        getSignalText().setVisibility(GONE);
                    }

                    if (technology == null || technology.isEmpty()) {
                        getTechText().setText("");
                        getTechText().setWidth(0);
                        getTechText().setVisibility(GONE);
                    } else {
                        // Width follows label length: "5G" (2 characters) gets 16, "Wi-Fi" (5
                        // characters) gets 32, and anything of 6 or more characters gets 40.
                        int wlen = 40; //Default for technology names longer than 5 letters
                        if (technology.length() <= 2) {
                            wlen = 16;
                        }
                        else if (technology.length() <= 5) {
                            wlen = 32;
                        }
                        getTechText().setText(technology);
                        getTechText().setWidth(wlen);
                        getTechText().setVisibility(VISIBLE);
                        getTechText().setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                }
            });

        }
        private TextView getDownText() {
            return downText;
        }
        private TextView getUpText() {
            return upText;
        }
        private TextView getTechText() {
            return techText;
        }
        private TextView getSignalText() {
            return signalText;
        }
        private ImageView getDownWarningView() {
            return downWarningView;
        }
        private ImageView getUpWarningView() {
            return upWarningView;
        }

    }
}
