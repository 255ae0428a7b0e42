/*
 * Fetches the AMP URL record for a content id over a Gson-backed Retrofit service and maps the raw
 * response into a domain AmpResponseEntity. The constructor keeps the endpoint and brand, which
 * each getAmpUrl call sends along with the id, and builds the service once from the base URL.
 */
package ca.zenvazo.news.data.amp.repository;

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

    private final String mEndpoint;
    private final String mBrand;

    private final AmpDataService mDataService;
    private final AmpUrlMapper mMapper;

    private final LogUtils mLog;

    public AmpRepositoryImpl(final String baseUrl, final String endpoint, final String brand,
                             final LogUtils log, final AmpUrlMapper mapper, final boolean isDebug) {
        mLog = log;

        mLog.d(TAG, "AmpRepositoryImpl() called with: baseUrl = [" + baseUrl +
                "], brand = [" + brand + "], endpoint = [" + endpoint  +
                "], isDebug = [" + isDebug + "]");

        mEndpoint = endpoint;
        mBrand = brand;

        mMapper = mapper;

        // The service is built once here with the debug flag, and the final field means every
        // later request reuses this instance.
        mDataService = RetrofitFactory.newGsonInstance(baseUrl, isDebug, AmpDataService.class);
    }

    @Override
    public Single<AmpResponseEntity> getAmpUrl(String polopolyId) {

        mLog.d(TAG, "getAmpUrl() called with: polopolyId = [" + polopolyId + "]");

        // Endpoint and brand are fixed at construction, so only the id changes from call to call.
        return mDataService.getAmpUrl(mEndpoint, mBrand, polopolyId)
                .flatMap(dataRoot -> {
                    try {
                        return Single.<AmpResponseEntity>just(mMapper.from(dataRoot));

                    } catch (DomainEntityException ex) {
                        mLog.e(TAG, "getAmpUrl: " + ex.getMessage(), ex);

                        return Single.error(ex);
                    }
                });
    }

}
