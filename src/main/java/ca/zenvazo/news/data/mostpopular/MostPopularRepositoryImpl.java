/*
 * Fetches most-popular articles or videos through a Retrofit service built once in the
 * constructor, then flattens each response into a stream of ContentEntity objects using
 * ContentMapper. Both methods follow the same path: request page 0 of size 5 from their endpoint,
 * map the parsed root into entities, and on any failure log it and re-emit it as a
 * DomainEntityException. The endpoints, sites value, logger and mapper are fixed at construction
 * and shared by both calls.
 */
package ca.zenvazo.news.data.mostpopular;

import ca.zenvazo.news.data.mapper.content.ContentMapper;
import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.repository.MostPopularRepository;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;

public class MostPopularRepositoryImpl implements MostPopularRepository {

    private static final String TAG = MostPopularRepositoryImpl.class.getSimpleName();

    private final MostPopularDataService mDataService;
    private final String mArticlesEndpoint;
    private final String mVideosEndpoint;
    private final String mSites;
    private final LogUtils mLog;
    private final ContentMapper mMapper;

    public MostPopularRepositoryImpl(String baseUrl, String articlesEndpoint, String videosEndpoint,
            String sites, LogUtils log, ContentMapper mapper, boolean enableLogging) {
        mArticlesEndpoint = articlesEndpoint;
        mVideosEndpoint = videosEndpoint;
        mSites = sites;
        mLog = log;
        mMapper = mapper;
        // The service is created once here, so baseUrl and enableLogging cannot change for the
        // life of this repository.
        mDataService = RetrofitFactory.newGsonInstance(
                baseUrl, enableLogging, MostPopularDataService.class);
    }

    @Override
    public Observable<ContentEntity> getArticles() {
        // Page number 0 and page size 5 are fixed here, so callers cannot ask for other pages or
        // sizes.
        return mDataService.getArticles(mArticlesEndpoint, mSites, 0, 5)
                .flatMapObservable(data -> {
                    try {
                        return Observable.fromIterable(mMapper.from(data));
                    } catch (DomainEntityException e) {
                        // Exceptions.propagate rethrows the mapping failure unchecked, which ends
                        // the stream with onError and sends it to the handler below.
                        throw Exceptions.propagate(e);
                    }
                })
                .onErrorResumeNext(error -> {
                    // Network, parsing and mapping errors all arrive here. Each is logged and
                    // wrapped in a new DomainEntityException, so subscribers only ever see that
                    // type.
                    mLog.e(TAG, "getArticles: " + error.getMessage(), error);
                    return Observable.error(new DomainEntityException(error));
                });
    }

    @Override
    public Observable<ContentEntity> getVideos() {
        return mDataService.getVideos(mVideosEndpoint, mSites, 0, 5)
                .flatMapObservable(data -> {
                    try {
                        return Observable.fromIterable(mMapper.from(data));
                    } catch (DomainEntityException e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .onErrorResumeNext(error -> {
                    mLog.e(TAG, "getVideos: " + error.getMessage(), error);
                    return Observable.error(new DomainEntityException(error));
                });
    }
}
