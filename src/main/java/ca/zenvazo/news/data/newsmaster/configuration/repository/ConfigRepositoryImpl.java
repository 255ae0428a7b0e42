/*
 * Loads the app configuration from a remote endpoint and keeps the mapped entity in memory.
 * getConfig returns the stored entity once a fetch has succeeded. Otherwise it asks the inherited
 * data service for the endpoint given at construction, maps the response and stores the result for
 * later calls.
 */
package ca.zenvazo.news.data.newsmaster.configuration.repository;

import ca.zenvazo.news.data.mapper.config.ConfigMapper;
import ca.zenvazo.news.data.newsmaster.NewsMasterRepository;
import ca.zenvazo.news.domain.configuration.model.ConfigEntity;
import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

public class ConfigRepositoryImpl extends NewsMasterRepository implements ConfigRepository {

    private final String mEndpoint;
    private final ConfigMapper mMapper;

    /**
     * Null until the first successful mapping; never cleared afterwards.
     */
    private ConfigEntity mConfigEntity;


    public ConfigRepositoryImpl(
            String baseUrl,
            String endpoint,
            LogUtils logUtils,
            ConfigMapper mapper,
            boolean isDebug) {
        super(baseUrl, logUtils, isDebug);
        mLog.d(TAG, "ConfigRepositoryImpl() called with: baseUrl = [" + baseUrl + "], endpoint = [" + endpoint + "], isDebug = [" + isDebug + "]");
        mEndpoint = endpoint;
        mMapper = mapper;
    }

    @Override
    public Single<ConfigEntity> getConfig() {
        // Checked when getConfig is called, not at subscription, so calls made before the first
        // fetch completes each request the service.
        if (mConfigEntity != null) {
            mLog.w(TAG, "getConfig() called :: Config already loaded");
            return Single.just(mConfigEntity);
        }
        mLog.d(TAG, "getConfig() called");
        return mDataService
                .getConfig(mEndpoint)
                .map(config -> {
                    try {
                        // Stored only when mapping succeeds, so a failed fetch leaves the field
                        // null and the next call retries.
                        mConfigEntity = mMapper.mapFromConfig(config);
                        return mConfigEntity;
                    } catch (DomainEntityException e) {
                        mLog.e(TAG, "getConfig: "+e.getMessage(), e);
                        // Rethrows, wrapping a checked exception, so the Single fails; the null
                        // return is never reached.
                        Exceptions.propagate(e);
                    }
                    return null;
                });
    }

}
