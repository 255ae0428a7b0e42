/*
 * Shows the weather screen in its dialog layout and makes the city-selection row visible; tapping
 * that row opens city selection through the navigation service.
 */
package ca.zenvazo.news.view.main.weather2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ca.zenvazo.news.R;

public class Weather2DialogFragment
        extends Weather2Fragment {

    /**
     * Stores the fullscreen flag in the arguments bundle, which Android restores when it recreates
     * the fragment.
     */
    @NonNull
    public static Weather2DialogFragment newInstance(boolean isFullscreen) {
        final Bundle args = new Bundle();
        args.putBoolean("fullscreen", isFullscreen);
        final Weather2DialogFragment fragment = new Weather2DialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the parent layout with dialog_weather_2, which must contain layout_weather_cities
     * for the view binding to succeed.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_weather_2, container, false);
    }

    @BindView(R.id.layout_weather_cities)
    View mSelectWeatherCities;

    /**
     * The row is made visible here because only the dialog variant offers city selection.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSelectWeatherCities.setVisibility(View.VISIBLE);
        mSelectWeatherCities.setOnClickListener(v -> {
            mNavigationService.navigateToWeather2CitySelection();
        });
    }

}
