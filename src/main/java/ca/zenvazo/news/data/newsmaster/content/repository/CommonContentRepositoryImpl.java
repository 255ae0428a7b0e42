/*
 * Fetches content from the news service and turns each response into a stream of ContentEntity
 * items. Every public method follows the same path. It asks the endpoint provider for the endpoint
 * of one content type and calls the inherited data service with it. It then maps the response with
 * the shared ContentMapper and emits the mapped list one item at a time. Except in
 * getShowEpisodes, failures are logged and re-emitted wrapped in DomainEntityException.
 */
package ca.zenvazo.news.data.newsmaster.content.repository;

import ca.zenvazo.news.data.mapper.content.ContentMapper;
import ca.zenvazo.news.data.newsmaster.NewsMasterRepository;
import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.model.type.ContentEndpointTypeEntity;
import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.provider.ContentEndpointProvider;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.util.List;

public abstract class CommonContentRepositoryImpl extends NewsMasterRepository implements ContentRepository {
    /**
     * Derived from this class, so subclasses log under this name too.
     */
    protected static final String TAG = CommonContentRepositoryImpl.class.getSimpleName();

    protected final ContentEndpointProvider mContentEndpointProvider;
    protected final ContentMapper mMapper;

    /**
     * mLog, used in the logging line, is inherited, so it must already be set by the parent
     * constructor called first.
     */
    public CommonContentRepositoryImpl(String baseUrl,
                                       ContentEndpointProvider contentEndpointProvider,
                                       boolean isDebug,
                                       LogUtils logUtils,
                                       ContentMapper mapper) {
        super(baseUrl, logUtils, isDebug);
        mLog.d(TAG, "ContentRepositoryImpl() called with: baseUrl = [" + baseUrl + "], isDebug = [" + isDebug + "]");
        mContentEndpointProvider = contentEndpointProvider;
        mMapper = mapper;
    }

    /**
     * Chooses the request by which argument is present: an id alone fetches one item's detail, and
     * a category alone fetches the list for its title.
     */
    private Observable<ContentEntity> getNews(ContentEndpointTypeEntity contentEndpointTypeEntity, CategoryEntity categoryEntity, String id) {
        return mContentEndpointProvider.getEndpoint(contentEndpointTypeEntity)
                .flatMap(endpoint -> {
                    if (categoryEntity == null && id != null) {
                        return mDataService.getNewsDetail(endpoint, id);
                    }

                    if (id == null && categoryEntity != null) {
                        return mDataService.getNews(endpoint, categoryEntity.getTitle());
                    }

                    // When both or neither of category and id are given, no request is made, and
                    // the returned stream neither emits nor terminates.
                    return Single.never();
                })
                .flatMapObservable(data -> {
                    try {
                        List<ContentEntity> entityList = mMapper.from(data);
                        return Observable.fromIterable(entityList);
                    } catch (DomainEntityException e) {
                        // Exceptions.propagate always throws, wrapping a checked exception in a
                        // RuntimeException, so the stream errors and the null return below is
                        // never reached.
                        Exceptions.propagate(e);
                    }

                    return null;
                });
    }

    @Override
    public Observable<ContentEntity> getNews(CategoryEntity entity) {
        mLog.d(TAG, "getNews() called with: category = [" + entity + "]");
        // The category's type is mapped to an endpoint type and id is passed as null, so only the
        // category branch can run. A null entity throws on getType() here before any stream
        // exists.
        return getNews(mMapper.from(entity.getType()), entity, null)
                .onErrorResumeNext(err -> {
                    mLog.e(TAG, "getNews: " + err.getMessage(), err);
                    return Observable.error(new DomainEntityException(err));
                });
    }

    @Override
    public Observable<ContentEntity> getMyFeedNews(List<String> sections) {
        mLog.d(TAG, "getMyFeedNews() called with: sections = [" + sections + "]");
        // Builds the request body by hand: for sections news and sports the body is
        // {"Sections":["news","sports"]}, and an empty list gives {"Sections":[]}.
        StringBuilder csv = new StringBuilder();

        for (String section : sections) {
            // A comma goes before every section except the first, found by the builder still being
            // empty. Each earlier section adds at least its two quote marks, so an empty section
            // name cannot fool the check.
            if (!csv.toString().isEmpty()) {
                csv.append(",");
            }
            csv.append("\"");
            csv.append(section);
            csv.append("\"");
        }

        final String request = "{\"Sections\":[" + csv.toString() + "]}";

        // The feed always uses the SNAPSHOT endpoint and passes the JSON body built above to the
        // service.
        return mContentEndpointProvider.getEndpoint(ContentEndpointTypeEntity.SNAPSHOT)
                .flatMap(endpoint -> mDataService.getMyFeed(endpoint, request))
                .flatMapObservable(data -> {
                    try {
                        List<ContentEntity> entityList = mMapper.from(data);
                        return Observable.fromIterable(entityList);
                    } catch (DomainEntityException e) {
                        Exceptions.propagate(e);
                    }

                    return null;
                }).onErrorResumeNext(err -> {
                    mLog.e(TAG, "getMyFeedNews: " + err.getMessage(), err);
                    return Observable.error(new DomainEntityException(err));
                });
    }

    @Override
    public Observable<ContentEntity> getVideos(String sectionNameEntity, boolean isLive) {
        mLog.d(TAG, "getVideos() called with: sector = [" + sectionNameEntity + "], isLive = [" + isLive + "]");
        // Live and on-demand videos share the VIDEOS endpoint; isLive only selects which service
        // call is made.
        return mContentEndpointProvider.getEndpoint(ContentEndpointTypeEntity.VIDEOS)
                .flatMap(endpoint -> isLive ? mDataService.getLiveVideos(endpoint, sectionNameEntity)
                        : mDataService.getVideos(endpoint, sectionNameEntity))
                .flatMapObservable(data -> {
                    try {
                        // Unlike the other methods, this one also passes the section name to the
                        // mapper.
                        List<ContentEntity> entityList = mMapper.from(data, sectionNameEntity);
                        return Observable.fromIterable(entityList);
                    } catch (DomainEntityException e) {
                        Exceptions.propagate(e);
                    }

                    return null;
                })
                .onErrorResumeNext(error -> {
                    mLog.e(TAG, "getVideos: " + error.getMessage(), error);
                    return Observable.error(new DomainEntityException(error));
                });
    }

    @Override
    public Observable<ContentEntity> getShows() {
        mLog.d(TAG, "getShows() called");
        return mContentEndpointProvider.getEndpoint(ContentEndpointTypeEntity.SHOWS)
                .flatMap(mDataService::getShows)
                .flatMapObservable(data -> {
                    try {
                        List<ContentEntity> entityList = mMapper.from(data);
                        return Observable.fromIterable(entityList);
                    } catch (DomainEntityException e) {
                        Exceptions.propagate(e);
                    }

                    return null;
                })
                .onErrorResumeNext(error -> {
                    mLog.e(TAG, "getShows: " + error.getMessage(), error);
                    return Observable.error(new DomainEntityException(error));
                });
    }

    @Override
    public Observable<ContentEntity> getShowEpisodes(String url) {
        mLog.d(TAG, "getShowEpisodes() called with: contentId = [" + url + "]");

        // There is no onErrorResumeNext here, so endpoint, service and mapping errors reach the
        // subscriber as raised. They are not logged or wrapped in DomainEntityException.
        return mContentEndpointProvider.getEndpoint(ContentEndpointTypeEntity.SHOW_EPISODES)
                .flatMap(endpoint -> mDataService.getShowEpisodes(endpoint, url))
                .flatMapObservable(data -> {
                    try {
                        List<ContentEntity> entityList = mMapper.from(data);
                        return Observable.fromIterable(entityList);
                    } catch (DomainEntityException e) {
                        Exceptions.propagate(e);
                    }
                    return null;
                });
    }
}
