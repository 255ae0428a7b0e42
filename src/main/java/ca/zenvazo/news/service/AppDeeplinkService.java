/*
 * Acts as the deeplink manager's delegate and turns each parsed deeplink into a navigation action.
 * The constructor registers this object with the manager. bind, handleDeeplink and
 * executePendingDeeplink pass strings to the manager, which calls back into the open methods.
 * Article, raw-URL and video links resolve their data asynchronously, navigate, and then log the
 * full link. Failures and invalid links show an error dialog on the UI thread if the activity is
 * still alive.
 */
package ca.zenvazo.news.service;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.amp.usecase.GetAmpUrlUseCase;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.usecase.IsPersonalNotificationsEnabledUseCase;
import ca.zenvazo.news.util.ArticleWebviewUrlUtils;

import com.evtara.media.news.sdk.deeplink.DeeplinkManager;
import com.evtara.media.news.sdk.deeplink.DeeplinkManagerDelegate;
import com.evtara.media.news.sdk.deeplink.DeeplinkType;
import com.evtara.media.news.sdk.repository.EnvironmentRepository;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.ref.WeakReference;

public class AppDeeplinkService implements DeeplinkService, DeeplinkManagerDelegate {

    private static final String TAG = AppDeeplinkService.class.getSimpleName();

    private final LogUtils mLog;
    private final NavigationService mNavigationService;
    private final GetAmpUrlUseCase mGetAmpUrlUseCase;
    private final PlaybackRequestProvider mPlaybackRequestProvider;
    private final DeeplinkManager deepLinkManager;
    /**
     * A weak reference keeps this service from holding the activity alive. Any use must first
     * check that get() is not null.
     */
    private final WeakReference activity;
    private final EnvironmentRepository environmentRepository;
    private final SchedulerProvider schedulerProvider;

    @SuppressWarnings("unused")
    public AppDeeplinkService(@NonNull AppCompatActivity activity,
                              @NonNull SchedulerProvider schedulerProvider,
                              @NonNull FlavorNavigationService navigationService,
                              @NonNull IsPersonalNotificationsEnabledUseCase isPersonalNotificationsEnabledUseCase,
                              @NonNull GetAmpUrlUseCase getAmpUrlUseCase,
                              @NonNull PlaybackRequestProvider playbackRequestProvider,
                              @NonNull LogUtils logUtils,
                              @NonNull DeeplinkManager deepLinkManager,
                              @NonNull EnvironmentRepository environmentRepository) {
        mNavigationService = navigationService;
        mGetAmpUrlUseCase = getAmpUrlUseCase;
        mPlaybackRequestProvider = playbackRequestProvider;
        mLog = logUtils;
        this.deepLinkManager = deepLinkManager;
        // Registering here means the manager's callbacks can start arriving as soon as
        // construction finishes, before any bind call.
        deepLinkManager.setDelegate(this);
        this.activity = new WeakReference<>(activity);
        this.environmentRepository = environmentRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void bind(@Nullable String deepLink) {
        // A null deeplink, for example when there is none to handle, is silently ignored.
        if (deepLink != null) {
            deepLinkManager.execute(deepLink);
        }
    }

    @Override
    public Completable executePendingDeeplink() {
        deepLinkManager.executePendingDeeplink();
        // This Completable completes as soon as the manager is called. It does not wait for the
        // resulting navigation, which reports its own outcome through the log and dialog helpers.
        return Completable.complete();
    }

    @Override
    public Completable handleDeeplink(@NonNull String deeplink) {
        deepLinkManager.execute(deeplink);
        return Completable.complete();
    }

    @Override
    public void openRawUrlArticle(@NonNull String rawUrl) {
        // The raw URL with the app suffix appended is passed as the first argument, and the
        // unmodified URL fills the two URL slots after it. The other slots get empty strings.
        Single.just(rawUrl)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .flatMapCompletable(url -> mNavigationService.navigateToArticle(
                        ArticleWebviewUrlUtils.appendAppSuffix(url),
                        "",
                        url,
                        url,
                        "",
                        "",
                        ""))
                .subscribe(() -> logSuccessMessage(rawUrl, DeeplinkType.RawUrlContent.RAW_URL_ARTICLE),
                        this::logErrorMessage);
    }

    @Override
    public void openArticle(@NonNull String articleId) {
        // The use case takes its arguments as an array, so the single id is wrapped. Navigation
        // waits for the AMP lookup and uses its AMP and canonical URLs.
        mGetAmpUrlUseCase.execute(new String[]{articleId})
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .flatMapCompletable(response -> mNavigationService.navigateToArticle(
                        response.getAmpUrl(),
                        "",
                        response.getCanonicalUrl(),
                        response.getCanonicalUrl(),
                        "",
                        "",
                        articleId.replace(".", "_")))
                .subscribe(() -> logSuccessMessage(articleId, DeeplinkType.Content.ARTICLE),
                        this::logErrorMessage);
    }

    @Override
    public void openVideo(@NonNull String videoId) {
        // The string "deeplink" is passed along with the id when the playback request is resolved.
        // Navigation starts only once that request is available.
        mPlaybackRequestProvider.getPlaybackRequest(videoId, "deeplink")
                .flatMapCompletable(mNavigationService::navigateToVideo)
                .subscribe(() -> logSuccessMessage(videoId, DeeplinkType.Content.VIDEO),
                        this::logErrorMessage);
    }

    @Override
    public void openArticleCategory(@NonNull String brand, @NonNull String category) {
        // The category and local-category openers call the navigation service directly, with the
        // arguments in a different order, and log nothing on completion.
        mNavigationService.navigateToNewsCategoryFeed(category, brand);
    }

    @Override
    public void openVideoCategory(@NonNull String brand, @NonNull String category) {
        mNavigationService.navigateToVideosCategoryFeed(category, brand);
    }

    @Override
    public void openLocalArticleCategory(@NonNull String localPlace, @NonNull String brand, @NonNull String category) {
        mNavigationService.navigateToLocalNewsCategoryFeed(category, brand, localPlace);
    }

    @Override
    public void openLocalVideoCategory(@NonNull String localPlace, @NonNull String brand, @NonNull String category) {
        mNavigationService.navigateToLocalVideosCategoryFeed(category, brand, localPlace);
    }

    @Override
    public void didReceivedInvalidDeeplink(@NonNull String deepLink) {
        // In non-production environments the dialog shows the rejected deeplink text itself as its
        // message.
        mLog.e(TAG, "mDeeplinkService.hasReceived Invalid deeplink: " + deepLink);
        showErrorMessage(deepLink);
    }

    private void logSuccessMessage(String url, DeeplinkType option) {
        // The logged link is rebuilt as host plus the type's debug path plus the id. For example,
        // host "h", path "/a/" and id "9" give "h/a/9".
        String baseUrl = environmentRepository.getCurrentEnvironment().getBrand().getDeeplinkHost();
        mLog.i(TAG, "mDeeplinkService.hasReceived: Completed for url = [" + baseUrl + option.getDebugPath() + url + "]");
    }

    private void logErrorMessage(Throwable e) {
        // A Throwable may have no message, so a fixed fallback keeps both the log and the dialog
        // from showing "null".
        String errorMessage = e.getMessage() != null ? e.getMessage() : "Something went wrong";
        mLog.e(TAG, "mDeeplinkService.hasReceived: " + errorMessage, e);
        showErrorMessage(errorMessage);
    }

    private void showErrorMessage(String errorMessage) {
        // Callers reach this from io-scheduler subscribers, so the dialog is posted to the UI
        // thread.
        ApplicationUtil.runOnUiThread(() -> {
            // No dialog is built if the activity has been collected or is finishing, because
            // showing one then would attach it to a dead window.
            if (activity.get() != null && !((AppCompatActivity) activity.get()).isFinishing()) {
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder((Context) activity.get())
                        .setTitle(R.string.deeplink_error_invalid)
                        .setCancelable(true)
                        .setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel())
                        .setOnDismissListener(DialogInterface::cancel);
                // Production users see a generic string resource, while other environments see the
                // raw error text for debugging.
                if (environmentRepository.getCurrentEnvironment().isProduction()) {
                    alertDialogBuilder.setMessage(R.string.deeplink_error_invalid_message);
                } else {
                    alertDialogBuilder.setMessage(errorMessage);
                }

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
    }

    @Override
    public void openPhotoGallery(@NonNull String url, @NonNull String id) {
        mNavigationService.navigateToSimpleWebViewWithUrl(url, url, id, false, false);
        // The completion log is written right after the navigation call returns, without waiting
        // for any result.
        mLog.i(TAG, "mDeeplinkService.hasReceived: Completed Photo Gallery for url = [" + url + "]");
    }
}
