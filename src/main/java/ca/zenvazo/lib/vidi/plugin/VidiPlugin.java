package ca.zenvazo.lib.vidi.plugin;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A player feature that runs beside playback (blackout checks, chapters, up next...): the player
 * initializes it, refreshes it with the current video's values and releases it, and hears its
 * results through the callback.
 */
public interface VidiPlugin {

    /** Hears a plugin's results; a null bundle only says that the plugin has something due. */
    interface Callback {
        void onResult(@Nullable Bundle bundle, VidiPlugin plugin);
    }

    void initialize();

    /** Nothing to refresh unless the plugin says otherwise. */
    default void refresh(Bundle params) {
    }

    void release();

    void setCallback(Callback callback);
}
