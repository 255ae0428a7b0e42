/*
 * Supplies the Cast framework's options. These are a media notification with four transport
 * actions whose tap opens ExpandedControlsActivity, the same activity serving as the expanded
 * controller, the receiver application id, the reconnection service turned on, and launch options
 * that join a receiver app that is already running instead of relaunching it.
 */
package ca.zenvazo.news.util;

import android.content.Context;

import ca.zenvazo.lib.vidi.player.cast.view.ExpandedControlsActivity;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.Arrays;
import java.util.List;

/**
 * Provides Cast Options for the Chromecast
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        final List<String> buttonActions = createButtonActions();
        final NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setActions(buttonActions, new int[]{1, 3})
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        final CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        return new CastOptions.Builder()
                .setReceiverApplicationId("YOUR_CAST_RECEIVER_APP_ID")
                .setCastMediaOptions(mediaOptions)
                .setEnableReconnectionService(true)
                .setLaunchOptions(new LaunchOptions.Builder().setRelaunchIfRunning(false).build())
                .build();
    }

    //Custom notification actions
    private List<String> createButtonActions() {
        // Order matters, because the compact view indices in getCastOptions refer to positions in
        // this list. Reordering it changes which buttons the compact notification shows.
        return Arrays.asList(
                "com.google.android.gms.cast.framework.action.REWIND",
                "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
                "com.google.android.gms.cast.framework.action.FORWARD",
                "com.google.android.gms.cast.framework.action.STOP_CASTING");
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

}
