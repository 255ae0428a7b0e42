package ca.zenvazo.news.service;

import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.domain.util.LogUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Completable;

/** An implementation of the {@link ReportingService} that sends exceptions to
 * Firebase Crashlytics.  */
public class CrashlyticsReportingService implements ReportingService {
    private static final String TAG = "CrashlyticsReportingService";
    private final LogUtils mLog;

    /** Create a new instance of the CrashlyticsReportingService.
     * @param logUtils A logger. */
    public CrashlyticsReportingService(LogUtils logUtils) {
        mLog = logUtils;
    }

    @Override
    public Completable report(final Throwable throwable) {
        mLog.d(TAG, "report() called with: throwable = [" + throwable + "]");
        // Deferred, so nothing is recorded until subscribed. Any failure while recording is
        // dropped by onErrorComplete, so reporting never produces an error for the caller.
        return Completable.fromAction(() -> FirebaseCrashlytics.getInstance().recordException(throwable))
                          .onErrorComplete();
    }
}
