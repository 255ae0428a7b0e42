/*
 * Base class for NewsMaster repositories. The constructor builds one Gson-backed
 * NewsMasterDataService for the base URL and stores the logger, and subclasses share both through
 * protected fields.
 */
package ca.zenvazo.news.data.newsmaster;

import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.domain.util.LogUtils;

public abstract class NewsMasterRepository {

    /**
     * Uses getClass(), so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected final NewsMasterDataService mDataService;
    protected final LogUtils mLog;

    public NewsMasterRepository(String baseUrl, LogUtils log, boolean enableLogging) {
        mLog = log;
        mDataService = RetrofitFactory.newGsonInstance(
                baseUrl, enableLogging, NewsMasterDataService.class);
    }
}
