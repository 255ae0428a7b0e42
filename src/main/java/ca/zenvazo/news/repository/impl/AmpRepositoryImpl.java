/*
 * Looks up the AMP record for an article id through a JSON Retrofit service and turns the raw
 * response into a domain entity. The constructor builds the service once and keeps the endpoint
 * and brand, which are sent with every request alongside the id. A mapping failure is logged and
 * delivered as an error on the returned Single rather than thrown.
 */
package ca.zenvazo.news.repository.impl;

import androidx.annotation.NonNull;

import ca.zenvazo.news.data.amp.service.AmpDataService;
import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper;
import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.domain.amp.model.AmpResponseEntity;
import ca.zenvazo.news.domain.amp.repository.AmpRepository;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Single;

public class AmpRepositoryImpl implements AmpRepository {

    private static final String TAG = AmpRepositoryImpl.class.getSimpleName();

    private final LogUtils mLog;
    private final AmpDataService mDataService;
    private final AmpUrlMapper mMapper;

    private final String mEndpoint;
    private final String mBrand;

    public AmpRepositoryImpl(@NonNull String baseUrl,
                             @NonNull String endpoint,
                             @NonNull String brand,
                             @NonNull LogUtils logUtils,
                             @NonNull AmpUrlMapper mapper,
                             boolean isDebug) {
        logUtils.d(TAG, "AmpRepositoryImpl() called with: baseUrl = [" + baseUrl + "], brand = [" + brand + "], endpoint = [" + endpoint + "], isDebug = [" + isDebug + "]");

        this.mEndpoint = endpoint;
        this.mBrand = brand;

        this.mLog = logUtils;

        this.mMapper = mapper;

        // The service is created once per repository, and the debug flag is handed to the factory
        // here, so it cannot be changed afterwards.
        this.mDataService = RetrofitFactory.newGsonInstance(baseUrl, isDebug, AmpDataService.class);
    }

    @Override
    public Single<AmpResponseEntity> getAmpUrl(@NonNull String polopolyId) {
        mLog.d(TAG, "getAmpUrl() called with: polopolyId = [" + polopolyId + "]");

        return mDataService.getAmpUrl(mEndpoint, mBrand, polopolyId)
                .flatMap(root -> {
                    // The mapper throws the checked DomainEntityException, which cannot leave this
                    // lambda, so it is caught and returned as Single.error; subscribers then see
                    // it through onError.
                    try {
                        return Single.just(mMapper.from(root));
                    } catch (DomainEntityException e) {
                        mLog.e(TAG, "getAmpUrl: " + e.getMessage(), e);
                        return Single.error(e);
                    }
                });
    }
}
