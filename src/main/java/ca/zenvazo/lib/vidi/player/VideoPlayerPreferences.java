package ca.zenvazo.lib.vidi.player;

import android.content.Context;

import ca.zenvazo.lib.shared.persistence.Preferences;

/**
 * Persists the video player preferences.
 */
public class VideoPlayerPreferences {

    /**
     * These keys are stored on the device. Renaming one loses the value already saved under the
     * old key.
     */
    private static final String IS_CELLULAR_ALLOWED = "is_cellular_allowed";
    private static final String IS_CAPTIONING_ENABLED = "is_captioning_enabled";
    private static final String IS_ZOOM_ENABLED = "is_zoom_enabled";
    private static final String VIDEO_QUALITY = "video_quality";
    private static final String IS_DEVELOPER_VIEW_ENABLED = "is_developer_view_enabled";
    private static final String IS_UPNEXT_ENABLED = "is_upnext_enabled";
    /**
     * All player settings share this one preference file.
     */
    private static final String PREFS_NAME = "bml_player_preferences";
    private static final String IS_SURROUND_ENABLED = "is_surround_enabled";

    private final Preferences preferences;

    /**
     * Creates an instance of the Video Preferences
     *
     * @param context the shared preference context
     */
    public VideoPlayerPreferences(final Context context) {
        // Every getter and setter reads or writes straight through to the stored file, with no
        // caching.
        preferences = new Preferences(context, PREFS_NAME);
    }

    /**
     * Sets whether playback over cellular is allowed.
     */
    public void setCellularAllowed(final boolean allowed) {
        preferences.putBoolean(IS_CELLULAR_ALLOWED, allowed);
    }

    /**
     * @return whether the cellular is allowed
     */
    public boolean isCellularAllowed() {
        return preferences.getBoolean(IS_CELLULAR_ALLOWED);
    }

    /**
     * Sets whether captioning is enabled.
     */
    public void setCaptioningEnabled(final boolean enabled) {
        preferences.putBoolean(IS_CAPTIONING_ENABLED, enabled);
    }

    /**
     * @return whether the captioning is enabled
     */
    public boolean isCaptioningEnabled() {
        return preferences.getBoolean(IS_CAPTIONING_ENABLED);
    }

    /**
     * Sets whether zoom is enabled.
     */
    public void setZoomEnabled(final boolean enabled) {
        preferences.putBoolean(IS_ZOOM_ENABLED, enabled);
    }

    /**
     * @return whether the zoom feature is enabled
     */
    public boolean isZoomEnabled() {
        return preferences.getBoolean(IS_ZOOM_ENABLED);
    }

    /**
     * Sets the video quality
     */
    public void setVideoQuality(int quality) {
        // Any int is stored unchanged. No range is enforced here.
        preferences.putInt(VIDEO_QUALITY, quality);
    }

    /**
     * @return the video quality
     */
    public int getVideoQuality() {
        return preferences.getInt(VIDEO_QUALITY);
    }

    /**
     * Sets whether or not the player show developer view.
     */
    public void setDeveloperViewEnabled(final boolean enabled) {
        preferences.putBoolean(IS_DEVELOPER_VIEW_ENABLED, enabled);
    }

    /**
     * Returns the value stored by setDeveloperViewEnabled.
     */
    public boolean isDeveloperViewEnabled() {
        return preferences.getBoolean(IS_DEVELOPER_VIEW_ENABLED);
    }

    /**
     * Sets whether or not up next is enabled.
     */
    public void setUpNextEnabled(final boolean enabled) {
        preferences.putBoolean(IS_UPNEXT_ENABLED, enabled);
    }

    /**
     * Checks only whether the key was ever stored, whatever its value. This lets callers tell
     * "never chosen" apart from an explicit false.
     */
    public boolean isUpNextSet() {
        return preferences.getSharedPreferences().contains(IS_UPNEXT_ENABLED);
    }

    public boolean isUpNextEnabled() {
        return preferences.getBoolean(IS_UPNEXT_ENABLED);
    }

    /**
     * Sets whether or not surround sound is enabled.
     */
    public void setSurroundEnabled(final boolean enabled) {
        preferences.putBoolean(IS_SURROUND_ENABLED, enabled);
    }

    /**
     * Returns the value stored by setSurroundEnabled.
     */
    public boolean isSurroundEnabled() {
        return preferences.getBoolean(IS_SURROUND_ENABLED);
    }
}
