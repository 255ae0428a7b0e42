package ca.zenvazo.lib.shared.analytics.events;

import android.os.Bundle;

import androidx.annotation.NonNull;

/** One player event for the analytics components: its name and its values. */
public class AnalyticsEvent {
    private final String name;
    private final Bundle bundle;

    public AnalyticsEvent(@NonNull String name, Bundle bundle) {
        this.name = name;
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public String toString() {
        return "AnalyticsEvent{" + name + ", " + bundle + "}";
    }
}
