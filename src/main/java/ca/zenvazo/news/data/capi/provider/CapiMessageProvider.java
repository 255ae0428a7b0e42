/*
 * Turns a failure into user-facing text. A ReportingException is reported first. The message texts
 * then come from mErrorMessages if an earlier lookup filled it, otherwise from the config use case
 * under a 500 ms timeout. The exception's type picks one text, and failures along the way are
 * mapped to fallback strings.
 */
package ca.zenvazo.news.data.capi.provider;

import ca.zenvazo.news.domain.capi.model.CapiMessagesEntity;
import ca.zenvazo.news.domain.capi.usecase.GetCapiConfigUseCase;
import ca.zenvazo.news.domain.exception.AppUpdateRecommendedException;
import ca.zenvazo.news.domain.exception.AppUpdateRequiredException;
import ca.zenvazo.news.domain.exception.ContentNotAvailableException;
import ca.zenvazo.news.domain.exception.ErrorLoadingContentException;
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.exception.ReportingException;
import ca.zenvazo.news.domain.exception.StartupException;
import ca.zenvazo.news.domain.exception.VideoPlayerException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class CapiMessageProvider implements MessageProvider {

    private static final String TAG = CapiMessageProvider.class.getSimpleName();

    private final GetCapiConfigUseCase mGetCapiConfigUseCase;
    private final ReportingService mReportingService;
    private final LogUtils mLog;

    private CapiMessagesEntity mErrorMessages;

    public CapiMessageProvider(final GetCapiConfigUseCase getCapiConfigUseCase,
                               final ReportingService reportingService,
                               final LogUtils log) {
        this.mGetCapiConfigUseCase = getCapiConfigUseCase;
        this.mReportingService = reportingService;
        this.mLog = log;
    }

    @Override
    public Single<String> getMessage(final Throwable throwable) {
        // Non-reporting exceptions get an already-complete Completable, so andThen goes straight
        // to the lookup. A failed report skips the lookup and reaches the final onErrorReturn.
        final Completable reportingOperation = throwable instanceof ReportingException
                ? mReportingService.report(throwable)
                : Completable.complete();

        final Single<CapiMessagesEntity> errorMessagesSingle;
        // The cache is read when getMessage is called, not on subscription, so calls made before a
        // first lookup finishes each query the use case.
        if (mErrorMessages != null) {
            errorMessagesSingle = Single.just(mErrorMessages);
        } else {
            // onErrorResumeNext swaps the lookup error for the original throwable on a timeout, or
            // on any lookup error while handling a NetworkDisconnectedException. For example, a
            // timeout while handling NetworkDisconnectedException ends with that exception's own
            // getMessage().
            errorMessagesSingle = mGetCapiConfigUseCase.execute()
                    .timeout(500, TimeUnit.MILLISECONDS)
                    .flatMap(config -> {
                        try {
                            // The cache is only set once getErrorMessages returns. An
                            // IllegalArgumentException from it leaves the cache null, so the next
                            // call retries.
                            mErrorMessages = config.getErrorMessages();
                            return Single.just(mErrorMessages);
                        } catch (final IllegalArgumentException e) {
                            mLog.e(TAG, "getMessage: " + e.getMessage(), e);
                            return Single.error(e);
                        }
                    })
                    .onErrorResumeNext(lookupError -> Single.error(lookupError instanceof TimeoutException
                            || throwable instanceof NetworkDisconnectedException ? throwable : lookupError));
        }

        // In onErrorReturn a StartupException always yields its own message. Otherwise a
        // TimeoutException gives the fixed text and any other error gives its getMessage(). For
        // example, a lookup IOException while handling ContentNotAvailableException returns the
        // IOException's message.
        return reportingOperation
                .andThen(errorMessagesSingle)
                .map(config -> {
                    // The first instanceof match wins, so the order of these checks decides which
                    // text a throwable matching several types gets.
                    if (throwable instanceof NetworkDisconnectedException) {
                        return config.getNetworkDisconnectedMessage();
                    } else if (throwable instanceof ContentNotAvailableException) {
                        return config.getContentNotAvailableMessage();
                    } else if (throwable instanceof ErrorLoadingContentException || throwable instanceof VideoPlayerException) {
                        return config.getErrorLoadingContentMessage();
                    } else if (throwable instanceof AppUpdateRequiredException) {
                        return config.getAppUpdateRequiredMessage();
                    } else if (throwable instanceof AppUpdateRecommendedException) {
                        return config.getAppUpdateRecommendedMessage();
                    } else if (throwable instanceof TimeoutException) {
                        return "The operation is taking too long to complete.";
                    } else {
                        return throwable.getMessage();
                    }
                })
                .onErrorReturn(lookupError -> throwable instanceof StartupException ? throwable.getMessage()
                        : lookupError instanceof TimeoutException ? "The operation is taking too long to complete."
                        : lookupError.getMessage());
    }
}
