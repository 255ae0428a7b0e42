package ca.zenvazo.news.service;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.view.main.webview.simple.model.SimpleWebViewEntity;

import io.reactivex.Completable;

import java.util.List;

/** A service responsible for handling navigation actions within the app. */
public interface NavigationService {

    /** Navigate to splash screen. */
    void navigateToSplash();

    /** Navigate to onboarding. */
    void navigateToOnboarding();

    /** Navigate to home. */
    void navigateToHome();

    /**
     * Navigate to Latest Show Episodes.
     * @param showTitle The show's title.
     * @param contentId The show's content id.
     * @param taboolaUrlValue The show's taboola url value.
     */
    void navigateToShowEpisodes(String showTitle, String contentId, String taboolaUrlValue);

    /** Navigate to FAQ Page. */
    void navigateToFaq();

    /** Navigate to Weather Page. */
    void navigateToWeather();

    /** Navigate to Weather2 Page. */
    void navigateToWeather2();

    /**
     * Navigate to Video Player.
     * @param playbackRequest The playback request.
     */
    Completable navigateToVideo(PlaybackRequestProvider.PlaybackRequest playbackRequest);

    /**
     * Navigate to Article Webview.
     * @param url The article url.
     * @param title The optional title. This may be null at times.
     * @param heartbeatUrl The heartbeat url.
     * @param shareUrl The optional Share Url.
     * @param shareSubject The optional Share Subject.
     * @param shareBody The optional Share Message.
     * @param contentId Id of content having this link
     * @return The Completable.
     */
    Completable navigateToArticle(String url,
                                  String title,
                                  String heartbeatUrl,
                                  String shareUrl,
                                  String shareSubject,
                                  String shareBody,
                                  String contentId);

    /**
     * Navigate to Webview for the last Article in a list of articles.
     * @param articleList The list of basic info for articles.
     * @param lastArticleUrl The source url for the last article.
     * @return The Completable.
     */
    Completable navigateToArticle(final List<SimpleWebViewEntity> articleList,
                                  final String lastArticleUrl);

    /**
     * Navigate to SimpleWebView.
     * @param htmlBody The htmlBody.
     * @param title  The optional title. This may be null at times.
     * @param shareUrl The optional Share Url.
     * @param shareSubject The optional Share Subject.
     * @param shareBody The optional Share Message.
     * @param forceDark Whether to force dark mode.
     */
    void navigateToSimpleWebViewWithHtml(String htmlBody, String title, String shareUrl,
                                         String shareSubject, String shareBody,
                                         boolean forceDark);

    /**
     * Navigate to SimpleWebView.
     * @param url The article url.
     * @param trackableUrl The trackable article url.
     * @param title  The optional title. This may be null at times.
     * @param isAdvertisingLabelShown If "Include advertising label" option is true.
     * @param forceDark Whether to force dark mode.
     */
    void navigateToSimpleWebViewWithUrl(String url, String trackableUrl, String title,
                                        boolean isAdvertisingLabelShown, boolean forceDark);

    /**
     * Navigates to Gallery Dialog.
     * @param galleryId The Id of gallery.
     * @param galleryTitle The title of gallery.
     */
    Completable navigateToGallery(String galleryId, String galleryTitle, String... trackableElements);

    /** Navigate to Customize My Feed Favorites dialog. */
    void navigateToMyFeedCustomize();

    /** Navigate to select News favorite dialog. */
    void navigateToNewsFavoriteSelection();

    /**
     * Navigate to select Local News favorite dialog.
     * @param city City for the local news
     */
    void navigateToLocalNewsFavoriteSelection(String city);

    /** Navigate to select Videos favorite dialog. */
    void navigateToVideosFavoriteSelection();

    /** Navigate to Personal Notifications dialog. */
    void navigateToPersonalNotifications();

    /** Navigate to select Weather City favorite dialog. */
    void navigateToWeatherCitySelection();

    /** Navigate to select Weather City favorite dialog. */
    void navigateToWeather2CitySelection();

    /** Shows weather embedded in the main activity. */
    void navigateToWeatherEmbedded();

    /**
     * Navigate to a News category feed.
     * @param categoryId News category id.
     * @param categoryTitle News category title.
     */
    void navigateToNewsCategoryFeed(@NonNull String categoryId, @NonNull String categoryTitle);

    /**
     * Navigate to a Videos category feed.
     * @param categoryId Videos category id.
     * @param categoryTitle Videos category title.
     */
    void navigateToVideosCategoryFeed(@NonNull String categoryId, @NonNull String categoryTitle);

    /**
     * Navigate to a Local News category feed.
     * @param categoryId Local News category id.
     * @param categoryTitle Local News category title.
     * @param city City associated with the category.
     */
    void navigateToLocalNewsCategoryFeed(@NonNull String categoryId,
                                         @NonNull String categoryTitle,
                                         @NonNull String city);

    /**
     * Navigate to a Local Videos category feed.
     * @param categoryId Local Videos category id.
     * @param categoryTitle Local Videos category title.
     * @param city City associated with the category.
     */
    void navigateToLocalVideosCategoryFeed(@NonNull String categoryId,
                                           @NonNull String categoryTitle,
                                           @NonNull String city);

    /**
     * Navigate to a marketplace to download a new version of the app.
     */
    void navigateToAppUpdate();

    /**
     * Share content through a chooser.
     * @param url the url of the content to share.
     * @param shareSubject the subject of the message.
     * @param shareBody the body message that will be sent.
     */
    void performShare(@NonNull String url,
                      @NonNull String shareSubject,
                      @NonNull String shareBody);
}
