/*
 * A weather fragment variant that inflates the dialog_weather layout, makes the city-selection row
 * visible, and sends a tap on that row to the navigation service's city-selection screen.
 * newInstance stores the fullscreen flag in the arguments in the same way as the city dialog.
 */
package ca.zenvazo.news.view.main.weather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import ca.zenvazo.news.R;

public class WeatherDialogFragment extends WeatherFragment {

    /**
     * Bound by the matching ViewBinding class, which throws if dialog_weather has no view with
     * this id.
     */
    @BindView(R.id.layout_weather_cities)
    View mSelectWeatherCities;

    @NonNull
    public static WeatherDialogFragment newInstance(boolean fullscreen) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fullscreen", fullscreen);
        WeatherDialogFragment fragment = new WeatherDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dialog_weather, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle args) {
        super.onViewCreated(view, args);

        // The row is made visible and wired here, after the base setup in super.onViewCreated.
        mSelectWeatherCities.setVisibility(View.VISIBLE);
        mSelectWeatherCities.setOnClickListener(view1 -> mNavigationService.navigateToWeatherCitySelection());

    }

}
