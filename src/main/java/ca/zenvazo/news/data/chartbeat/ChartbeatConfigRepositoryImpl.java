/*
 * Fetches the Chartbeat configuration through a Retrofit service, maps its items to
 * ChartbeatEntity values with ConfigMapper and keeps them in an in-memory list. Later calls replay
 * that list as an Observable instead of requesting again, as long as the list is not empty.
 */
package ca.zenvazo.news.data.chartbeat;

import ca.zenvazo.news.data.mapper.config.ConfigMapper;
import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.domain.configuration.model.ChartbeatEntity;
import ca.zenvazo.news.domain.configuration.repository.ChartbeatConfigRepository;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ChartbeatConfigRepositoryImpl implements ChartbeatConfigRepository {

    private static final String TAG = ChartbeatConfigRepositoryImpl.class.getSimpleName();

    private final ChartbeatConfigDataService mDataService;
    private final String mEndpoint;
    private final LogUtils mLog;
    private final ConfigMapper mMapper;

    /**
     * Cache shared across calls. Emptiness is the only sign of "not loaded", so a fetch that maps
     * to no entities is fetched again on the next call.
     */
    private List<ChartbeatEntity> mChartbeatEntities = new ArrayList<>();

    public ChartbeatConfigRepositoryImpl(final String baseUrl,
                                         final String endpoint,
                                         final LogUtils log,
                                         final ConfigMapper mapper,
                                         final boolean isBuildDebug) {
        log.d(TAG, "ChartbeatConfigRepositoryImpl() called with: baseUrl = [" + baseUrl + "], endpoint = [" + endpoint + "], isDebug = [" + isBuildDebug + "]");
        mEndpoint = endpoint;
        mMapper = mapper;
        mLog = log;
        mDataService = RetrofitFactory.newGsonInstance(baseUrl, isBuildDebug, ChartbeatConfigDataService.class);
    }

    @Override
    public Observable<ChartbeatEntity> getChartbeatConfig() {
        if (!mChartbeatEntities.isEmpty()) { // Cache check
            mLog.w(TAG, "getChartbeatConfig() called :: Config already loaded");
            return Observable.fromIterable(mChartbeatEntities);
        }

        mLog.d(TAG, "getChartbeatConfig() called");
        return mDataService.getChartbeatConfig(mEndpoint)
                .map(rootItem -> rootItem.items)
                .flatMapObservable(items -> {
                            // Cleared before refilling, so a fetch that completes after another
                            // has filled the list replaces its entries rather than appending
                            // duplicates.
                            mChartbeatEntities.clear();
                            mChartbeatEntities.addAll(mMapper.from(items));

                            return Observable.fromIterable(mChartbeatEntities);
                        }
                );
    }
}
