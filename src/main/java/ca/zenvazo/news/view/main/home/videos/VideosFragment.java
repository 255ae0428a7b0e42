/*
 * Adds videos analytics to the shared videos fragment: on each resume it observes the selected
 * favorite, then for every non-null one tracks the videos screen followed by a custom event
 * carrying the favorite's name.
 */
package ca.zenvazo.news.view.main.home.videos;

import ca.zenvazo.news.domain.service.AnalyticsService;

import io.reactivex.Observable;

public class VideosFragment extends CommonVideosFragment {

    @Override
    public void onResume() {
        super.onResume();

        // Removing first keeps repeated resumes from stacking observers that would each track the
        // same favorite.
        mViewModel.fetchSelectedFavorite().removeObservers(getViewLifecycleOwner());
        mViewModel.fetchSelectedFavorite().observe(getViewLifecycleOwner(), selectedFavorite -> {
            // The view model resets the selected favorite to null at the start of every load
            if (selectedFavorite == null) {
                return;
            }
            getCompositeDisposable().add(Observable.concat(
                    mAnalyticsService.trackScreen(AnalyticsService.Screen::homeVideos),
                    mAnalyticsService.trackCustom(customTracker -> customTracker.track("videos",
                            selectedFavorite.getName())))
                    .subscribeOn(mSchedulerProvider.io()).observeOn(mSchedulerProvider.ui())
                    .subscribe());
        });
    }
}
