/*
 * Turns an error into a user-facing message string. If the error is a ReportingException, it is
 * first sent to the ReportingService. The message texts are then loaded from the CAPI
 * configuration and cached in mErrorMessages, and one is picked by the error's type. If reporting
 * or loading fails, onErrorReturn builds the text from the error that reached it instead.
 */
package ca.zenvazo.news.provider;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.capi.model.CapiMessages;
import ca.zenvazo.news.domain.exception.AppUpdateRecommendedException;
import ca.zenvazo.news.domain.exception.AppUpdateRequiredException;
import ca.zenvazo.news.domain.exception.ContentNotAvailableException;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.exception.ErrorLoadingContentException;
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.exception.ReportingException;
import ca.zenvazo.news.domain.exception.StartupException;
import ca.zenvazo.news.domain.exception.VideoPlayerException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.domain.util.LogUtils;

import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.TimeoutException;

public class CapiMessageProvider implements MessageProvider {
    private static final String TAG = "CapiMessageProvider";

    private final ReportingService mReportingService;
    private final LogUtils mLog;
    /**
     * Set only after the configuration messages parse successfully, so later calls skip the
     * configuration fetch; it stays null after a failure, and the next call tries again.
     */
    private CapiMessages mErrorMessages;

    public CapiMessageProvider(ReportingService reportingService, LogUtils log) {
        mReportingService = reportingService;
        mLog = log;
    }

    @Override
    public Single<String> getMessage(Throwable error) {


        Completable successComplete = Completable.complete();
        // Reporting must complete before the messages are fetched; if report() errors, mapping is
        // skipped and onErrorReturn receives that reporting error.
        return (error instanceof ReportingException
                ? mReportingService.report(error)
                : successComplete).andThen(fetchErrorMessages(error)).map(m -> {
            // Checks run in order and the first match wins; VideoPlayerException shares the
            // loading-content text, and TimeoutException uses fixed text rather than
            // configuration.
            if (error instanceof NetworkDisconnectedException) {
                return m.getNetworkDisconnectedMessage();
            } else if (error instanceof ContentNotAvailableException) {
                return m.getContentNotAvailableMessage();
            } else if ((error instanceof ErrorLoadingContentException) || (error instanceof VideoPlayerException)) {
                return m.getErrorLoadingContentMessage();
            } else if (error instanceof AppUpdateRequiredException) {
                return m.getAppUpdateRequiredMessage();
            } else if (error instanceof AppUpdateRecommendedException) {
                return m.getAppUpdateRecommendedMessage();
            } else if (error instanceof TimeoutException) {
                return getTimeoutMessage();
            }
            // Errors of any other type get the generic string from the app's resources.
            return NewsApp.getInstance().getString(R.string.generic_error);
        }).onErrorReturn(e -> {
            // A StartupException always yields its own message, whatever failure happened
            // downstream.
            if (error instanceof StartupException) {
                return error.getMessage();
            } else if (e instanceof TimeoutException) {
                return getTimeoutMessage();
            }
            // For example, a NetworkDisconnectedException whose message fetch fails arrives here
            // as itself, so its own message is returned.
            return e.getMessage();
        });
    }

    private Single<CapiMessages> fetchErrorMessages(Throwable error) {
        // The field is read once into a local so that the null check and the returned value see
        // the same reference.
        CapiMessages errorMessages = mErrorMessages;
        if (errorMessages != null) {
            return Single.just(errorMessages);
        }
        return Single.fromPublisher(NewsApp.getInstance().getCapiConfiguration())
                .flatMap((CapiConfiguration capiConfiguration) -> {
                    try {
                        // The assignment inside just() stores the parsed messages in the cache as
                        // they are returned.
                        return Single.just(mErrorMessages = CapiMessages.Companion.from(
                                capiConfiguration.getGlobalConfiguration().getResources().getMessages()));
                    } catch (DomainEntityException e) {
                        // A parse failure is logged and passed on; the cache is left unset.
                        mLog.e(TAG, "getMessage: " + e.getMessage(), e);
                        return Single.error(e);
                    }
                })
                // On a timeout or a disconnected network, the original error is passed on instead
                .onErrorResumeNext(throwable -> Single.error(!(throwable instanceof TimeoutException)
                        && !(error instanceof NetworkDisconnectedException) ? throwable : error));
    }

    /**
     * English text in code, not from resources or configuration, so it is available even when the
     * configuration cannot be loaded.
     */
    private String getTimeoutMessage() {
        return "The operation is taking too long to complete.";
    }
}
