package ca.zenvazo.lib.shared.analytics.plugin;

import androidx.annotation.NonNull;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;

import java.util.List;

/** An analytics provider: it hears the events whose names it supports. */
public interface AnalyticsComponent {
    void onEventPosted(@NonNull AnalyticsEvent event);

    @NonNull
    List<String> getSupportedEvents();
}
