/*
 * Checks that exactly one String id was passed and forwards it to AmpRepository, returning its
 * Single. Argument errors and repository errors both reach the caller as an errored Single
 * carrying GetAmpUrlUseCaseException, not as a thrown exception, so subscribers handle them in one
 * place.
 */
package ca.zenvazo.news.domain.amp.usecase;

import ca.zenvazo.news.domain.amp.model.AmpResponseEntity;
import ca.zenvazo.news.domain.amp.repository.AmpRepository;
import ca.zenvazo.news.domain.exception.GetAmpUrlUseCaseException;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Single;

public class GetAmpUrlUseCase implements UseCase<Single<AmpResponseEntity>, String> {

    private static final String TAG = GetAmpUrlUseCase.class.getSimpleName();
    private final AmpRepository mRepository;
    private final LogUtils mLog;

    public GetAmpUrlUseCase(AmpRepository repository, LogUtils log) {
        mRepository = repository;
        mLog = log;
    }

    @Override
    public Single<AmpResponseEntity> execute(String... args) {
        try {
            // A null varargs array counts as zero arguments; execute() and execute("a", "b") both
            // fail here and end in an errored Single.
            if (args == null || args.length != 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " + (args != null ? args.length : 0));
            }

            String polopolyId = ValueHelper.requireValue(ValueHelper.requireInstance(args[0], String.class), "Polopoly Id cannot be null or empty");

            mLog.d(TAG,"execute() called polopolyId = [" + polopolyId +"]");
            // Repository errors are logged and replaced by a GetAmpUrlUseCaseException that keeps
            // the id in its message and the original error as its cause.
            return mRepository.getAmpUrl(polopolyId).onErrorResumeNext((Throwable e) -> {
                mLog.e(TAG, "execute: " + e.getMessage(), e);
                return Single.error(new GetAmpUrlUseCaseException("Failed to get amp url for polopolyId = [" + polopolyId + "]", e));
            });
        } catch (NullPointerException | IllegalArgumentException e) {
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Single.error(new GetAmpUrlUseCaseException(e));
        }
    }
}
