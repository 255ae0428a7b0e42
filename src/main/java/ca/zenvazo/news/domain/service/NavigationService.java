/*
 * Declares navigation and sharing entry points. Most are void calls with no result. Video, gallery
 * and article navigation return a Completable, so callers get a completion or error signal and can
 * chain further work after it.
 */
package ca.zenvazo.news.domain.service;

import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;

import io.reactivex.Completable;

public interface NavigationService {
    void navigateToSplash();

    void performShare(String sectionName, String imageKey, String videoKey);

    void navigateToSimpleWebViewWithHtml(String pageName, String headline, String date, String author, String thumbnailUrl);

    Completable navigateToVideo(PlaybackRequestProvider.PlaybackRequest playbackRequest);

    /**
     * Extra arguments for the gallery go in the trailing varargs after storyId and pageName.
     */
    Completable navigateToGallery(String storyId, String pageName, String... args);

    Completable navigateToArticle(String storyId, String pageName, String headline, String date, String author, String thumbnailUrl);

    void navigateToFaq();

    void navigateToAppUpdate();

    void navigateToHome();

    void navigateToVideosFavoriteSelection();

    void navigateToOnboarding();

    void navigateToNewsFavoriteSelection();

    void navigateToMyFeedCustomize();

    void navigateToWeatherCitySelection();

    void navigateToWeatherEmbedded();

    void navigateToShowEpisodes(String showId, String showName, String showImageUrl);
}
