/*
 * Loads the CAPI configuration from a remote endpoint through a Retrofit service and maps it to a
 * CapiConfigEntity with CapiMapper. The first successful result is kept in memory, so later
 * getConfig calls return it without a request.
 */
package ca.zenvazo.news.data.capi.repository;

import ca.zenvazo.news.data.capi.api.CapiConfigDataService;
import ca.zenvazo.news.data.mapper.capi.CapiMapper;
import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.domain.capi.model.CapiConfigEntity;
import ca.zenvazo.news.domain.capi.repository.CapiConfigRepository;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

public class CapiConfigRepositoryImpl implements CapiConfigRepository {

    private static final String TAG = CapiConfigRepositoryImpl.class.getSimpleName();

    private final CapiConfigDataService mDataService;
    private final String mEndpoint;
    private final LogUtils mLog;
    private final CapiMapper mMapper;
    /**
     * Null until a mapping succeeds; a failed request or mapping leaves it null, so the next call
     * fetches again.
     */
    private CapiConfigEntity mCapiConfig = null;

    public CapiConfigRepositoryImpl(final String baseUrl,
                                    final String endpoint,
                                    final boolean isDebugVersion,
                                    final LogUtils log,
                                    final CapiMapper mapper) {
        log.d(TAG, "CapiConfigRepositoryImpl() called with: baseUrl = [" + baseUrl + "], endpoint = [" + endpoint + "]");
        this.mEndpoint = endpoint;
        this.mLog = log;
        this.mMapper = mapper;
        mDataService = RetrofitFactory.newGsonInstance(baseUrl, isDebugVersion, CapiConfigDataService.class);
    }

    @Override
    public Single<CapiConfigEntity> getConfig() {
        // Checked when getConfig is called, not on subscription, so calls made before the first
        // response arrives each start their own request.
        if (mCapiConfig != null) { // Cache check
            mLog.d(TAG, "getConfig: Already loaded");
            return Single.just(mCapiConfig);
        }

        mLog.d(TAG, "getConfig() called");
        return mDataService.getCapiConfig(mEndpoint)
                .map(result -> {
                    try {
                        return (mCapiConfig = mMapper.from(result));
                    } catch (final DomainEntityException e) {
                        mLog.e(TAG, "getConfig: " + e.getMessage(), e);
                        // Exceptions.propagate rethrows an unchecked exception as is and wraps a
                        // checked one in RuntimeException. Either way the Single ends in error
                        // with the cache still empty.
                        throw Exceptions.propagate(e);
                    }
                });
    }
}
