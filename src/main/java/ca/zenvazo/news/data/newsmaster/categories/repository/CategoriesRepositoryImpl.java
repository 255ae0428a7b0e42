/*
 * Serves news, video and gallery category lists from a remote service, maps them into domain
 * entities and caches them in memory per request. Each public method funnels into getCategories.
 * It looks up the endpoint for the category type in the map filled by the constructor and builds a
 * cache key from all request arguments. It then either replays a cached non-empty list or fetches,
 * maps and stores a new one. News requests can place the injected default categories ahead of the
 * fetched ones.
 */
package ca.zenvazo.news.data.newsmaster.categories.repository;

import ca.zenvazo.news.data.mapper.categories.CategoriesMapper;
import ca.zenvazo.news.data.newsmaster.NewsMasterRepository;
import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoriesRepositoryImpl extends NewsMasterRepository
        implements CategoriesRepository {

    /**
     * Filled in the constructor with exactly the NEWS, VIDEO and GALLERY endpoints, so a type
     * outside those three gets a null endpoint.
     */
    private final Map<CategoryTypeEntity, String> mEndpoint;
    /**
     * Keyed by the argument string built in getCategories. An entry holding an empty list counts
     * as absent, so that request goes back to the service.
     */
    private final Map<String, List<CategoryEntity>> mCategories;
    private final List<CategoryEntity> defaultCategories;

    private final CategoriesMapper mMapper;

    public CategoriesRepositoryImpl(
            String baseUrl,
            String newEndpoint,
            String videoEndpoint,
            String galleryEndpoint,
            List<CategoryEntity> defaultCategories,
            LogUtils logUtils,
            CategoriesMapper mapper,
            boolean isDebug) {
        super(baseUrl, logUtils, isDebug);
        mEndpoint = new HashMap<>();
        mCategories = new HashMap<>();

        logUtils.d(TAG, "CategoriesRepositoryImpl() called with: baseUrl = [" + baseUrl + "], newEndpoint = [" + newEndpoint + "], videoEndpoint = [" + videoEndpoint + "], galleryEndpoint = [" + galleryEndpoint + "]");

        mEndpoint.put(CategoryTypeEntity.NEWS, newEndpoint);
        mEndpoint.put(CategoryTypeEntity.VIDEO, videoEndpoint);
        mEndpoint.put(CategoryTypeEntity.GALLERY, galleryEndpoint);

        this.defaultCategories = defaultCategories;

        this.mMapper = mapper;
    }

    @Override
    public Observable<CategoryEntity> getVideoCategories() {
        // Video and gallery always ask for non-top-story lists with no filter, so they share the
        // keys "VIDEO false false " and "GALLERY false false ".
        return getCategories(CategoryTypeEntity.VIDEO, false, false, "");
    }

    @Override
    public Observable<CategoryEntity> getNewsCategories(
            boolean includeDefault,
            boolean isTopStory,
            boolean excludeEmptyCat,
            String mediaProviderFilter) {
        // concatWith subscribes to the fetched stream only after the defaults complete, so
        // defaults always come first; with includeDefault false the empty list completes at once.
        // getCategories runs when this method is called, so its cache check happens then rather
        // than at subscription.
        return Observable.fromIterable(includeDefault ? defaultCategories : new ArrayList<>())
                .concatWith(getCategories(CategoryTypeEntity.NEWS, isTopStory, excludeEmptyCat, mediaProviderFilter));
    }

    @Override
    public Observable<CategoryEntity> getGalleryCategories() {
        return getCategories(CategoryTypeEntity.GALLERY, false, false, "");
    }

    private Observable<CategoryEntity> getCategories(CategoryTypeEntity type, boolean isTopStory, boolean excludeEmptyCat, String mediaProviderFilter) {
        // The key holds every request argument, e.g. "NEWS true false filter", so calls that differ
        // in any of them get their own cache entry.
        String catKey = String.format("%s %s %s %s", String.valueOf(type), String.valueOf(isTopStory),
                String.valueOf(excludeEmptyCat), String.valueOf(mediaProviderFilter));
        // Needs both a key and a non-empty list: if the mapper returned no categories for "NEWS
        // true false ", the next call with those arguments fetches again.
        if (mCategories.containsKey(catKey) && !mCategories.get(catKey)
                .isEmpty()) {
            mLog.w(TAG, "getCategories[" + catKey + "] called :: Already populated (" + mCategories.get(catKey)
                    .size() + ")");
            return Observable.fromIterable(mCategories.get(catKey));
        }
        mLog.d(TAG, "getCategories() called with: type = [" + type + "], topStories = [" + isTopStory + "]");
        return mDataService
                .getCategories(mEndpoint.get(type), isTopStory, excludeEmptyCat, mediaProviderFilter)
                .flatMapObservable(categories -> {
                    try {
                        List<CategoryEntity> entityList = mMapper.from(categories, type);
                        // The cache is written only after mapping succeeds, from inside this
                        // callback. A failed or unfinished request leaves no entry, and calls made
                        // before the first one completes each reach the service.
                        mCategories.put(catKey, entityList);
                        return Observable.fromIterable(entityList);
                    } catch (DomainEntityException e) {
                        mLog.e(TAG, "getCategories[" + catKey + "]: " + e.getMessage(), e);
                        // Exceptions.propagate rethrows the exception, wrapping it in a
                        // RuntimeException if it is checked, so the stream ends with an error; the
                        // null return below only satisfies the compiler.
                        Exceptions.propagate(e);
                    }
                    return null;
                });
    }

}
