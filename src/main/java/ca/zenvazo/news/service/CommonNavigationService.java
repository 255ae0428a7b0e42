/*
 * Implements the shared navigation actions. Each request becomes one of four things: a new
 * activity start, a dialog fragment shown on the host's support fragment manager, a share chooser,
 * or a deferred RxJava Completable. Every path first resolves the host through verifyActivity,
 * which reads a weak reference and rejects a finishing or destroyed activity, so a call made after
 * the screen is gone does nothing or reports an error instead of touching it. Full-screen
 * replacements go through navigateToActivity, which forwards parts of the current intent and then
 * finishes the current activity. Brand configuration gates the weather screens, and device info
 * picks the argument passed to the selection dialogs.
 */
package ca.zenvazo.news.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.domain.videoplayer.VideoPlayer;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.ArticleWebviewUrlUtils;
import ca.zenvazo.news.util.FragmentUtils;
import ca.zenvazo.news.util.IntentUtils;
import ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;
import ca.zenvazo.news.view.main.gallery.GalleryDialogFragment;
import ca.zenvazo.news.view.main.home.myfeed.customize.CustomizeMyFeedFavoritesDialogFragment;
import ca.zenvazo.news.view.main.home.news.selectfavorite.SelectNewsFavoriteDialogFragment;
import ca.zenvazo.news.view.main.home.videos.selectfavorite.SelectVideosFavoriteDialogFragment;
import ca.zenvazo.news.view.main.more.faq.FaqDialogFragment;
import ca.zenvazo.news.view.main.more.preferences.personalnotifications.LocalNotificationsFragment;
import ca.zenvazo.news.view.main.shows.details.ShowDetailDialogFragment;
import ca.zenvazo.news.view.main.weather.SelectWeatherCityDialogFragment;
import ca.zenvazo.news.view.main.weather.WeatherDialogFragment;
import ca.zenvazo.news.view.main.weather2.SelectWeather2CityDialogFragment;
import ca.zenvazo.news.view.main.weather2.Weather2DialogFragment;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity;
import ca.zenvazo.news.view.main.webview.simple.model.SimpleWebViewEntity;
import ca.zenvazo.news.view.onboarding.OnboardingActivity;
import ca.zenvazo.news.view.splash.SplashActivity;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/** Common implementation of the NavigationService. */
public abstract class CommonNavigationService implements NavigationService {
    /**
     * Built from the class literal, so subclasses such as DefaultNavigationService also log under
     * "CommonNavigationService".
     */
    @NonNull protected final String TAG = CommonNavigationService.class.getSimpleName();

    /**
     * Held weakly so this service does not keep the activity from being garbage collected; get()
     * may return null at any time, which is why no method uses the activity without going through
     * verifyActivity.
     */
    @NonNull protected final WeakReference<AppCompatActivity> mActivity;
    @NonNull protected final SchedulerProvider mSchedulerProvider;
    @NonNull protected final AnalyticsService mAnalyticsService;
    @NonNull protected final DeviceOrientationManager deviceOrientationManager;
    @NonNull protected final DeviceInfoProvider deviceInfoProvider;
    @NonNull protected final BrandConfigUtil mBrandConfigUtil;
    /**
     * Only used by navigateToVideo, which hands each playback request to it on the UI scheduler.
     */
    private final VideoPlayer mVideoPlayer;
    @NonNull protected final LogUtils mLog;

    /** Create a new instance of the CommonNavigationService. */
    CommonNavigationService(AppCompatActivity activity,
                            SchedulerProvider schedulerProvider,
                            AnalyticsService analyticsService,
                            DeviceInfoProvider deviceInfoProvider,
                            DeviceOrientationManager deviceOrientationManager,
                            BrandConfigUtil brandConfigUtil,
                            VideoPlayer videoPlayer,
                            LogUtils logUtils) {
        mActivity = new WeakReference<>(activity);
        mSchedulerProvider = schedulerProvider;
        mAnalyticsService = analyticsService;
        this.deviceOrientationManager = deviceOrientationManager;
        this.deviceInfoProvider = deviceInfoProvider;
        mBrandConfigUtil = brandConfigUtil;
        mVideoPlayer = videoPlayer;
        mLog = logUtils;
    }

    /**
     * Returns the host activity only when the weak reference still holds it and it is neither
     * finishing nor destroyed; otherwise it logs a warning and returns null. Every caller must
     * null-check the result. Package-private so subclasses in this package can use it too.
     */
    @Nullable
    AppCompatActivity verifyActivity() {
        AppCompatActivity activity =
                mActivity.get() != null && !mActivity.get().isFinishing() && !mActivity.get().isDestroyed() ?
                        mActivity.get() : null;

        if (activity == null) {
            mLog.w(TAG, "verifyActivity: Activity is null");
        }

        return activity;
    }

    /**
     * Replaces the current screen with an instance of cls and finishes the current activity, so
     * the new activity is not stacked on top of the old one. Does nothing when verifyActivity
     * returns null.
     */
    private void navigateToActivity(Class cls) {
        AppCompatActivity activity = verifyActivity();
        if (activity != null) {
            Intent currentIntent = activity.getIntent();
            Intent activityIntent = new Intent(activity, cls);

            // The action is always copied, even when it is null, so the target sees the same
            // launch action as the current screen.
            activityIntent.setAction(currentIntent.getAction());

            // Deep link data is forwarded when present, so a screen reached through splash or
            // onboarding can still act on the original URI.
            if (currentIntent.getData() != null) {
                mLog.d(TAG,"navigateToActivity(" + cls.getName() + ") called with intent data = [" + currentIntent.getDataString() + "]");
                activityIntent.setData(currentIntent.getData());
            }

            // Extras are forwarded only for the deep link action. For example, a launch whose
            // action matches R.string.deeplink_intent_action carries its extras over, while a
            // launch with any other action, or with no action, loses them even though its data was
            // copied above.
            if (currentIntent.getExtras() != null &&
                    currentIntent.getAction() != null &&
                    currentIntent.getAction().equals(activity.getString(R.string.deeplink_intent_action))) {
                mLog.d(TAG,"navigateToActivity(" + cls.getName() + ") called with intent extras");
                activityIntent.setAction(currentIntent.getAction());
                activityIntent.putExtras(currentIntent.getExtras());
            }

            // The new activity is started before the current one is finished, so there is always a
            // screen to return to.
            activity.startActivity(activityIntent);
            activity.finish();
        }
    }

    @Override
    public void navigateToAppUpdate() {
        mLog.d(TAG,"navigateToAppUpdate() called");
        AppCompatActivity activity = verifyActivity();
        if (activity != null) {
            // Two store addresses are read from string resources: a market URI handled by an
            // installed store app, and a web address used as the fallback.
            Uri marketStr = Uri.parse(activity.getString(R.string.google_playstore_market_url));
            Uri httpStr = Uri.parse(activity.getString(R.string.playstore_web_url));
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, marketStr));
            } catch (ActivityNotFoundException e) {
                // Reached when no installed app handles the market URI; the browser-style address
                // is opened instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, httpStr));
            }
            // The current activity is finished after either start, so returning from the store
            // does not land on the screen that asked for the update.
            activity.finish();
        }
    }

    @Override
    public void performShare(@NonNull String url, @NonNull String shareSubject,
                             @NonNull String shareBody) {
        mLog.d(TAG,"performShare() called with: url = [" + url + "], subject = [" + shareSubject + "], body = [" + shareBody + "]");
        // Context here is the host activity itself, so the chooser is started from the activity
        // task.
        Context context = verifyActivity();
        if (context != null) {
            // Html.fromHtml strips the markup, and string concatenation keeps only the plain text.
            // For example, a body of "<b>Hi</b>" becomes "Hi", followed by a blank line and the
            // url.
            String sharedText = Html.fromHtml(shareBody) + "\n\n" + url;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, sharedText);
            // The plain share intent is replaced by the chooser built from it, with the subject
            // passed as the third argument.
            shareIntent = IntentUtils.createChooserWithoutMeta(context, shareIntent, shareSubject);
            context.startActivity(shareIntent);
        }
    }

    @Override
    public void navigateToSplash() {
        // Finishes the current activity and forwards its intent data as described in
        // navigateToActivity.
        navigateToActivity(SplashActivity.class);
    }

    @Override
    public void navigateToOnboarding() {
        navigateToActivity(OnboardingActivity.class);
    }

    @Override
    public void navigateToHome() {
        navigateToActivity(FlavorMainActivity.class);
    }

    @Override
    public void navigateToShowEpisodes(String showTitle, String contentId, String showId) {
        // showId is passed to the dialog but left out of the log line.
        FragmentActivity activity = verifyActivity();
        if (activity != null) {
            mLog.d(TAG, "navigateToShowEpisodes() called with: showTitle = [" + showTitle + "], contentId = [" + contentId + "]");
            FragmentUtils.showDialog(activity.getSupportFragmentManager(), ShowDetailDialogFragment.newInstance(true, showTitle, contentId, showId));
        }
    }

    @Override
    public void navigateToFaq() {
        FragmentActivity activity = verifyActivity();
        if (activity != null) {
            mLog.d(TAG,"navigateToFaq() called");
            FragmentUtils.showDialog(activity.getSupportFragmentManager(), FaqDialogFragment.newInstance(true));
        }
    }

    /**
     * Silently does nothing when the brand has no weather, unlike navigateToWeather2, which logs a
     * warning.
     */
    @Override
    public void navigateToWeather() {
        if (mBrandConfigUtil.hasWeather()) {
            FragmentActivity activity = verifyActivity();
            if (activity != null) {
                mLog.d(TAG,"navigateToWeather() called");
                FragmentUtils.showDialog(activity.getSupportFragmentManager(), WeatherDialogFragment.newInstance(true));
            }
        }
    }

    @Override
    public void navigateToWeather2() {
        // Both flags must be set; a brand with weather2 but without weather still falls into the
        // warning branch.
        if (mBrandConfigUtil.hasWeather() && mBrandConfigUtil.hasWeather2()) {
            FragmentActivity activity = verifyActivity();
            if (activity != null) {
                mLog.d(TAG,"navigateToWeather2() called");
                FragmentUtils.showDialog(activity.getSupportFragmentManager(), Weather2DialogFragment.newInstance(true));
            }
        } else {
            mLog.w(TAG, "navigateToWeather2() called : Weather2 is not supported");
        }
    }

    @Override
    public Completable navigateToVideo(@NonNull final PlaybackRequestProvider.PlaybackRequest playbackRequest) {
        // The activity check runs when this method is called, not when the returned Completable is
        // subscribed.
        if (verifyActivity() != null) {
            mLog.d(TAG, "navigateToVideo() called with: request = [" + playbackRequest + "]");

            // Nothing plays until the caller subscribes. playVideo then runs on the UI scheduler.
            return Observable.just(playbackRequest)
                    .observeOn(mSchedulerProvider.ui())
                    .flatMapCompletable( mVideoPlayer::playVideo )
                    .doOnError(throwable -> deviceOrientationManager.resetOrientation());
        }
        else {
            // Returned instead of throwing, so callers always get a Completable and handle a gone
            // activity in their error path.
            return Completable.error(new IllegalStateException("Activity finishing or destroyed"));
        }
    }

    @Override
    public Completable navigateToArticle(@NonNull final String url,
                                         @NonNull final String title,
                                         @NonNull final String heartbeatUrl,
                                         @NonNull final String shareUrl,
                                         @NonNull final String shareSubject,
                                         @NonNull final String shareBody,
                                         @NonNull final String contentId) {
        // Observable.just evaluates verifyActivity immediately. A false result is filtered out,
        // and switchIfEmpty turns the empty stream into an IllegalStateException for the
        // subscriber.
        return Observable.just(verifyActivity() != null)
                         .filter(isValid -> isValid)
                         .switchIfEmpty(Observable.error(new IllegalStateException("Invalid activity")))
                         .flatMapCompletable(isValid -> Completable.fromAction(() -> {
                             // The trackable address is derived from url, while the raw url is
                             // still stored on the entity and passed to createBundle.
                             final String trackableUrl = ArticleWebviewUrlUtils.appendExtraParameters(url);
                             mLog.d(TAG, "navigateToSimpleWebViewWithUrl() called with: \n\turl = [" + url + "]\n\ttrackableUrl = [" + trackableUrl + "]\n\ttitle = [" + title + "]\n\theartbeatUrl = [" + heartbeatUrl + "]\n\tshareUrl = [" + shareUrl + "]\n\tshareSubject = [" + shareSubject + "]\n\tshareBody = [" + shareBody + "]");
                             // The activity is checked again because it may have finished between
                             // the method call and the subscription; in that case the Completable
                             // completes without starting anything.
                             Context context = verifyActivity();
                             if(context != null){
                                 Intent intent = new Intent(context, SimpleWebViewActivity.class);
                                 // The bundle holds one entity with ContentType ARTICLES and false
                                 // in the slot that navigateToSimpleWebViewWithUrl fills with
                                 // isHeaderShown. SimpleWebViewActivity receives it under the
                                 // "bundleExtra" key.
                                 intent.putExtra("bundleExtra",
                                                 SimpleWebViewActivity.createBundle(Collections.singletonList(SimpleWebViewEntity.newBuilder()
                                                                                                                                 .withUrl(url)
                                                                                                                                 .withTrackableUrl(trackableUrl)
                                                                                                                                 .withHeartbeatUrl(heartbeatUrl)
                                                                                                                                 .withTitle(title)
                                                                                                                                 .withShareUrl(shareUrl)
                                                                                                                                 .withShareSubject(shareSubject)
                                                                                                                                 .withShareBody(shareBody)
                                                                                                                                 .withContentId(contentId)
                                                                                                                                 .build()),
                                                                                    url,
                                                                                    SimpleWebViewActivity.ContentType.ARTICLES,
                                                                                    false));
                                 context.startActivity(intent);
                             }
                         }));
    }

    @Override
    public Completable navigateToArticle(final List<SimpleWebViewEntity> articleList,
                                         final String lastArticleUrl) {
        // Uses the same two-stage activity check as the single-article form: an error if the
        // activity is gone when called, and a silent completion if it is gone when subscribed.
        return Observable.just(verifyActivity() != null)
                         .filter(isValid -> isValid)
                         .switchIfEmpty(Observable.error(new IllegalStateException("Invalid activity")))
                         .flatMapCompletable(isValid -> Completable.fromAction(() -> {
                             // Unlike the single-article form, the trackable version of
                             // lastArticleUrl, not the raw address, is passed to createBundle. The
                             // entities in articleList are forwarded as given.
                             final String trackableUrl = ArticleWebviewUrlUtils.appendExtraParameters(lastArticleUrl);
                             Context context = verifyActivity();
                             if(context != null){
                                 Intent intent = new Intent(context, SimpleWebViewActivity.class);
                                 intent.putExtra("bundleExtra",
                                                 SimpleWebViewActivity.createBundle(articleList,
                                                                                    trackableUrl,
                                                                                    SimpleWebViewActivity.ContentType.ARTICLES,
                                                                                    false));
                                 context.startActivity(intent);
                             }
                         }));
    }

    @Override
    public void navigateToSimpleWebViewWithHtml(@NonNull String htmlBody, @NonNull String title,
                                                @NonNull String shareUrl,
                                                @NonNull String shareSubject,
                                                @NonNull String shareBody,
                                                boolean forceDark) {
        Context context = verifyActivity();
        if (context != null) {
            // The HTML body is kept out of the log and shown as "...".
            mLog.d(TAG, "navigateToSimpleWebViewWithHtml() called with: htmlBody = [ ... ], " +
                    "title = [" + title + "], shareUrl = [" + shareUrl + "], shareSubject = [" + shareSubject + "], shareBody = [" + shareBody + "]");
            // An IllegalArgumentException while building or starting the intent is only logged at
            // debug level, so the caller gets no signal that the page did not open.
            try {
                Intent intent = new Intent(context, SimpleWebViewActivity.class);
                // For ContentType HTML, the HTML body itself fills the slot that the URL variants
                // fill with an address.
                intent.putExtra("bundleExtra",
                                SimpleWebViewActivity.createBundle(Collections.singletonList(SimpleWebViewEntity.newBuilder()
                                                                                                                .withHtmlBody(htmlBody)
                                                                                                                .withTitle(title)
                                                                                                                .withShareUrl(shareUrl)
                                                                                                                .withShareSubject(shareSubject)
                                                                                                                .withShareBody(shareBody)
                                                                                                                .withForceDark(forceDark)
                                                                                                                .build()),
                                                                   htmlBody,
                                                                   SimpleWebViewActivity.ContentType.HTML,
                                                                   false));
                context.startActivity(intent);
            } catch (IllegalArgumentException e) {
                mLog.d(TAG, "navigateToSimpleWebViewWithHtml: " + e.getMessage());
            }
        }
    }

    @Override
    public void navigateToSimpleWebViewWithUrl(@NonNull String url, @NonNull String trackableUrl,
                                               @NonNull String title, boolean isHeaderShown,
                                               boolean forceDark) {
        // Unlike navigateToArticle, trackableUrl comes from the caller and is not derived here,
        // and the arguments are not logged.
        Context context = verifyActivity();
        if(context != null){
            try {
                Intent intent = new Intent(context, SimpleWebViewActivity.class);
                intent.putExtra("bundleExtra",
                                SimpleWebViewActivity.createBundle(Collections.singletonList(SimpleWebViewEntity.newBuilder()
                                                                                                                .withUrl(url)
                                                                                                                .withTrackableUrl(trackableUrl)
                                                                                                                .withTitle(title)
                                                                                                                .withForceDark(forceDark)
                                                                                                                .build()),
                                                                   url,
                                                                   SimpleWebViewActivity.ContentType.URL,
                                                                   isHeaderShown));
                context.startActivity(intent);
            }
            catch (IllegalArgumentException e){
                mLog.d(TAG, "navigateToSimpleWebViewWithUrl: " + e.getMessage());
            }
        }
    }

    @Override
    public Completable navigateToGallery(final @NonNull String galleryId,
                                         final @NonNull String galleryTitle,
                                         final @NonNull String... trackableElements) {
        // Everything is deferred to subscription, including the activity check, so a gone activity
        // yields a normal completion rather than an error.
        return Completable.fromAction(() -> {
            FragmentActivity activity = verifyActivity();
            if (activity != null) {
                mLog.d(TAG, "navigateToGallery() called with: galleryId = [" + galleryId + "], galleryTitle = [" + galleryTitle + "]");
                try {
                    FragmentUtils.showDialog(activity.getSupportFragmentManager(), GalleryDialogFragment.newInstance(true, galleryId, galleryTitle));
                } catch (IllegalArgumentException e) {
                    mLog.e(TAG, "navigateToGallery: " + e.getMessage(), e);
                }
            }

        });
    }

    @Override
    public void navigateToMyFeedCustomize() {
        FragmentActivity activity = verifyActivity();
        // The dialog gets true on phones and false on tablets, whereas the FAQ, weather and show
        // dialogs always get true.
        if (activity != null) FragmentUtils.showDialog(activity.getSupportFragmentManager(), CustomizeMyFeedFavoritesDialogFragment.newInstance(
                !deviceInfoProvider.isTablet()));
    }

    @Override
    public void navigateToNewsFavoriteSelection() {
        FragmentActivity activity = verifyActivity();
        if (activity != null) FragmentUtils.showDialog(activity.getSupportFragmentManager(), SelectNewsFavoriteDialogFragment.newInstance(
                !deviceInfoProvider.isTablet()));
    }

    @Override
    public void navigateToLocalNewsFavoriteSelection(@NonNull String location) {
        // Always throws, so a flavor that offers this screen must override it.
        throw new UnsupportedOperationException("navigateToLocalNewsFavoriteSelection() not supported by common implementation.");
    }

    @Override
    public void navigateToVideosFavoriteSelection() {
        FragmentActivity activity = verifyActivity();
        if (activity != null) FragmentUtils.showDialog(activity.getSupportFragmentManager(), SelectVideosFavoriteDialogFragment.newInstance(
                !deviceInfoProvider.isTablet()));
    }

    @Override
    public void navigateToPersonalNotifications() {
        FragmentActivity activity = verifyActivity();
        if (activity != null) {
            mLog.d(TAG,"navigateToPersonalNotifications() called");
            FragmentUtils.showDialog(activity.getSupportFragmentManager(), LocalNotificationsFragment.Companion.newInstance(!deviceInfoProvider.isTablet()));
        }
    }

    @Override
    public void navigateToWeatherCitySelection() {
        FragmentActivity activity = verifyActivity();
        // Uses the same phone/tablet argument as the favorite selection dialogs.
        if (activity != null) FragmentUtils.showDialog(activity.getSupportFragmentManager(), SelectWeatherCityDialogFragment.newInstance(!deviceInfoProvider.isTablet()));
    }

    @Override
    public void navigateToWeather2CitySelection() {
        FragmentActivity activity = verifyActivity();
        if (activity != null) {
            mLog.d(TAG,"navigateToWeatherCitySelection() called");
            FragmentUtils.showDialog(activity.getSupportFragmentManager(), SelectWeather2CityDialogFragment.newInstance(!deviceInfoProvider.isTablet()));
        }
    }

    @Override
    public void navigateToNewsCategoryFeed(@NonNull String categoryId, @NonNull String categoryTitle) {
        // Each of the four category entry points builds its fragment with the matching
        // CategoryFeedFragment factory and shares the display step below.
        navigateToCategoryFeed(CategoryFeedFragment.newsCategory(categoryId, categoryTitle));
    }

    @Override
    public void navigateToVideosCategoryFeed(@NonNull String categoryId, @NonNull String categoryTitle) {
        navigateToCategoryFeed(CategoryFeedFragment.videoCategory(categoryId, categoryTitle));
    }

    @Override
    public void navigateToLocalNewsCategoryFeed(@NonNull String categoryId,
                                                @NonNull String categoryTitle,
                                                @NonNull String city) {
        navigateToCategoryFeed(CategoryFeedFragment.localNewsCategory(categoryId, categoryTitle, city));
    }

    @Override
    public void navigateToLocalVideosCategoryFeed(@NonNull String categoryId,
                                                  @NonNull String categoryTitle,
                                                  @NonNull String city) {
        navigateToCategoryFeed(CategoryFeedFragment.localVideoCategory(categoryId, categoryTitle, city));
    }

    /**
     * Shows the prepared fragment on the host's support fragment manager; the fragment is built
     * even when the activity is gone and is then dropped.
     */
    private void navigateToCategoryFeed(CategoryFeedFragment newsCategoryFeed) {
        FragmentActivity activity = verifyActivity();
        if (activity != null) {
            mLog.d(TAG,"navigateToCategoryFeed() called for news category");
            FragmentUtils.showDialog(activity.getSupportFragmentManager(), newsCategoryFeed);
        }
    }

}
