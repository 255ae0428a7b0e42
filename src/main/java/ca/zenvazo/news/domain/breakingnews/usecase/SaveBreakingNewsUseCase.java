package ca.zenvazo.news.domain.breakingnews.usecase;

import ca.zenvazo.news.domain.breakingnews.storage.BreakingNewsStorage;
import ca.zenvazo.news.domain.exception.InvalidArgumentsException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Completable;

/**
 * UseCase that will persist a breaking news locally
 */
public class SaveBreakingNewsUseCase {

    // region Constants
    private static final String TAG = "SaveBreakingNewsUseCase";
    // endregion

    // region Attributes
    private final BreakingNewsStorage mStorage;
    private final LogUtils mLog;
    // endregion

    /**
     * Default constructor
     *
     * @param storage Breaking news local storage provider
     * @param log     common interface for all the logging
     */
    public SaveBreakingNewsUseCase(BreakingNewsStorage storage, LogUtils log) {
        mStorage = storage;
        mLog = log;
    }

    /**
     * Executes the use case logic that enforces the business rules for this use case.
     *
     * @return a new Completable that will be the result of this use case execution.
     */
    public Completable execute(String... args) {
        // Any IllegalArgumentException raised in this block is returned as a Completable.error
        // wrapping InvalidArgumentsException rather than thrown to the caller.
        try {
            // Only args[0] is used and extra arguments are ignored. A null or empty array is
            // rejected.
            if (args == null || args.length == 0) {
                String errorMessage = "No Breaking News content Id selected to persist.";
                // This case is logged here and again by the catch below.
                mLog.e(TAG, errorMessage);
                throw new IllegalArgumentException(errorMessage);
            }
            String contentId = ValueHelper.requireInstance(args[0], String.class);
            return mStorage.persistBreakingNews(contentId);
        } catch (IllegalArgumentException e) {
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Completable.error(new InvalidArgumentsException(e));
        }
    }

}
