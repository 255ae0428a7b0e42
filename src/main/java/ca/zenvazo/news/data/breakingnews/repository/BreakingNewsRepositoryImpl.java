/*
 * Reads breaking news from an XML endpoint through Retrofit and flattens each response into
 * individual BreakingNewsEntity items built by the content mapper. The endpoint is fixed at
 * construction and reused by every getBreakingNews call. Mapping errors are logged and propagated
 * without wrapping in a new domain exception, while request errors pass through unlogged.
 */
package ca.zenvazo.news.data.breakingnews.repository;

import ca.zenvazo.news.data.breakingnews.service.BreakingNewsDataService;
import ca.zenvazo.news.data.mapper.content.ContentMapper;
import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsEntity;
import ca.zenvazo.news.domain.breakingnews.repository.BreakingNewsRepository;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;

public class BreakingNewsRepositoryImpl implements BreakingNewsRepository {

    private static final String TAG = BreakingNewsRepositoryImpl.class.getSimpleName();

    private final String mEndpoint;
    private final ContentMapper mMapper;

    private final BreakingNewsDataService mDataService;

    private final LogUtils mLog;

    public BreakingNewsRepositoryImpl(final String baseUrl,
                                      final String endpoint,
                                      final LogUtils log,
                                      final ContentMapper mapper,
                                      final boolean isDebug) {
        mLog = log;

        mLog.d(TAG, "BreakingNewsRepositoryImpl() called with: baseUrl = [" + baseUrl +
                "], endpoint = [" + endpoint + "]");

        mEndpoint = endpoint;

        mMapper = mapper;
        // Responses are parsed as XML here, unlike the Gson-based repositories in this package.
        mDataService = RetrofitFactory.newXmlInstance(baseUrl, isDebug, BreakingNewsDataService.class);
    }

    @Override
    public Observable<BreakingNewsEntity> getBreakingNews() {

        mLog.d(TAG, "getBreakingNews() called.");

        try {
            return mDataService.getBreakingNews(mEndpoint)
                    .flatMap(breakingNewsElements -> {
                        try {
                            // The breakingNewsElements field of each response is mapped and
                            // emitted item by item, so one response can yield several entities.
                            return Observable.fromIterable(
                                    mMapper.mapFromBreakingNews(breakingNewsElements.breakingNewsElements));
                        } catch (DomainEntityException ex) {
                            mLog.e(TAG, "getBreakingNews: " + ex.getMessage(), ex);

                            throw Exceptions.propagate(ex);
                        }
                    });
        } catch (Exception ex) {
            // Reached only if building the chain throws synchronously, in which case callers see a
            // stream that completes at once with no items.
            return Observable.empty();
        }

    }

}
