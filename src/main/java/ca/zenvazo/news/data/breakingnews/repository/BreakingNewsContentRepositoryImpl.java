/*
 * Loads content for an id from a Gson-backed Retrofit service and turns the single response into a
 * stream of ContentEntity items, one per element the mapper returns. Failures from either the
 * request or the mapping are logged and re-emitted as a DomainEntityException.
 */
package ca.zenvazo.news.data.breakingnews.repository;

import ca.zenvazo.news.data.breakingnews.service.BreakingNewsContentDataService;
import ca.zenvazo.news.data.mapper.content.ContentMapper;
import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.domain.breakingnews.repository.BreakingNewsContentRepository;
import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;

public class BreakingNewsContentRepositoryImpl implements BreakingNewsContentRepository {

    private static final String TAG = BreakingNewsContentRepositoryImpl.class.getSimpleName();

    private final BreakingNewsContentDataService mDataService;
    private final ContentMapper mMapper;

    private final LogUtils mLog;

    public BreakingNewsContentRepositoryImpl(final String baseUrl, final LogUtils log,
                                             final ContentMapper mapper, final boolean isDebug) {
        mLog = log;

        mLog.d(TAG, "BreakingNewsContentRepositoryImpl() called with: baseUrl = [" + baseUrl +
                "], isDebug = [" + isDebug + "]");

        mMapper = mapper;

        mDataService = RetrofitFactory.newGsonInstance(baseUrl, isDebug, BreakingNewsContentDataService.class);
    }

    @Override
    public Observable<ContentEntity> getContent(String id) {

        mLog.d(TAG, "getContent() called with: id = [" + id + "]");

        try {
            return mDataService.getContent(id)
                    .flatMapObservable(dataRoot -> {
                        try {
                            // fromIterable emits each mapped entity in order, and an empty list
                            // completes without emitting anything.
                            return Observable.fromIterable(mMapper.from(dataRoot));
                        } catch (DomainEntityException ex) {
                            // propagate lets the checked exception escape the lambda, and the
                            // error then reaches onErrorResumeNext below.
                            throw Exceptions.propagate(ex);
                        }
                    }).onErrorResumeNext(ex -> {
                        // Both network and mapping errors end up here and are wrapped in a new
                        // DomainEntityException, so callers see one error type.
                        mLog.e(TAG, "getContent: " + ex.getMessage(), ex);

                        return Observable.error(new DomainEntityException(ex));
                    });
        } catch (Exception ex) {
            // Only a synchronous failure while building the chain lands here, and it yields an
            // empty stream instead of an error.
            return Observable.empty();
        }

    }

}
