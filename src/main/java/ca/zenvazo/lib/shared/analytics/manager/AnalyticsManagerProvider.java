package ca.zenvazo.lib.shared.analytics.manager;

/** The one analytics manager that the player and its plugins share. */
public final class AnalyticsManagerProvider {
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    private AnalyticsManagerProvider() {
    }

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }
}
