package ca.zenvazo.lib.shared.analytics.manager;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;

import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each pushed event to the components that support its name, and the player and ad manager
 * of each playback to the listeners registered to measure them. A component equal to one already added
 * is not added twice. The extras are values shared by every component (brand, user...).
 */
public class AnalyticsManager {

    /** A component that measures the player itself. */
    public interface ExoPlayerListener {
        void onPreparePlayer(Player player, Uri videoUri);
    }

    /** A component that measures the ads of the ad manager. */
    public interface ImaMetricsListener {
        void onManagerChanged(AdsManager adsManager, View view);
    }

    private final List<AnalyticsComponent> components = new CopyOnWriteArrayList<>();
    private final List<ExoPlayerListener> exoPlayerListeners = new CopyOnWriteArrayList<>();
    private final List<ImaMetricsListener> imaMetricsListeners = new CopyOnWriteArrayList<>();
    private Bundle extras = new Bundle();

    public boolean addAnalyticsComponent(@NonNull AnalyticsComponent component) {
        if (components.contains(component)) return false;
        return components.add(component);
    }

    public boolean removeAnalyticsComponent(@NonNull AnalyticsComponent component) {
        return components.remove(component);
    }

    @NonNull
    public List<AnalyticsComponent> getAnalyticsComponents() {
        return new ArrayList<>(components);
    }

    public void pushEvent(@NonNull AnalyticsEvent event) {
        for (AnalyticsComponent component : components) {
            if (component.getSupportedEvents().contains(event.getName())) component.onEventPosted(event);
        }
    }

    public void addExoPlayerListener(@NonNull ExoPlayerListener listener) {
        if (!exoPlayerListeners.contains(listener)) exoPlayerListeners.add(listener);
    }

    public void removeExoPlayerListener(@NonNull ExoPlayerListener listener) {
        exoPlayerListeners.remove(listener);
    }

    public void addImaMetricsListener(@NonNull ImaMetricsListener listener) {
        if (!imaMetricsListeners.contains(listener)) imaMetricsListeners.add(listener);
    }

    public void removeImaMetricsListener(@NonNull ImaMetricsListener listener) {
        imaMetricsListeners.remove(listener);
    }

    public void onPreparePlayer(@NonNull Player player, @NonNull Uri videoUri) {
        for (ExoPlayerListener listener : exoPlayerListeners) listener.onPreparePlayer(player, videoUri);
    }

    public void onNewAdsManager(@NonNull AdsManager adsManager, @Nullable View view) {
        for (ImaMetricsListener listener : imaMetricsListeners) listener.onManagerChanged(adsManager, view);
    }

    @NonNull
    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(@Nullable Bundle extras) {
        this.extras = extras != null ? extras : new Bundle();
    }
}
