/*
 * Provides the default flavor's navigation by reusing every common action and adding the
 * flavor-specific ones. Embedded weather switches the host's bottom navigation to its weather tab,
 * but only when the brand enables weather in My Feed. The select-city request is routed to the
 * onboarding screen. Local news favorite selection is not available here.
 */
package ca.zenvazo.news.service;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.VideoPlayer;
import ca.zenvazo.news.service.analytics.AnalyticsService;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Default implementation of the NavigationService.
 */
public class DefaultNavigationService
        extends CommonNavigationService
        implements FlavorNavigationService {

    /** Create a new instance of the DefaultNavigationService. */
    public DefaultNavigationService(@NonNull final AppCompatActivity activity,
                                    @NonNull final SchedulerProvider schedulerProvider,
                                    @NonNull final AnalyticsService analyticsService,
                                    @NonNull final DeviceInfoProvider deviceInfoProvider,
                                    @NonNull final DeviceOrientationManager deviceOrientationManager,
                                    @NonNull final BrandConfigUtil brandConfigUtil,
                                    @NonNull final VideoPlayer videoPlayer,
                                    @NonNull final LogUtils logUtils) {
        // All shared state, including the weak activity reference, lives in the parent class.
        super(activity, schedulerProvider, analyticsService, deviceInfoProvider,
              deviceOrientationManager, brandConfigUtil, videoPlayer, logUtils);
    }

    @Override
    public void navigateToLocalNewsFavoriteSelection(@NonNull final String city) {
        // Always throws for this flavor, matching the common implementation.
        throw new UnsupportedOperationException("navigateToLocalNewsFavoriteSelection() not supported");
    }

    @Override
    public void navigateToWeatherEmbedded() {
        // When the flag is off, nothing changes on screen and a warning is logged.
        if (mBrandConfigUtil.hasWeatherInMyFeed()) {
            AppCompatActivity activity = verifyActivity();
            if (activity != null) {
                mLog.d(TAG, "navigateToWeatherEmbedded() called");
                // Requires the host layout to contain R.id.navigation_bottom, since the result is
                // used without a null check.
                BottomNavigationView bottomNavigationView = activity
                        .findViewById(R.id.navigation_bottom);
                // Selecting the item by id switches the bottom navigation to the weather tab.
                bottomNavigationView.setSelectedItemId(R.id.nav_weather);
            }
        } else {
            mLog.w(TAG, "navigateToWeather() called : Weather is not supported");
        }
    }

    @Override
    public void showSelectCityOnboarding(final boolean show) {
        // Replaces the current activity with onboarding through navigateToActivity, forwarding its
        // intent data and finishing it.
        navigateToOnboarding();
    }
}
