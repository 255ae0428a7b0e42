/*
 * Downloads a breaking-news XML feed and emits each mapped item as its own BreakingNewsEntity. The
 * public getter only logs and delegates to the private builder, which chains the Retrofit call
 * with the mapping step. An absent list yields an empty stream. A mapping failure becomes a stream
 * error. A failure while the chain is being built yields an empty stream.
 */
package ca.zenvazo.news.repository.impl;

import androidx.annotation.NonNull;

import ca.zenvazo.news.data.breakingnews.model.BreakingNewsDataBreakingNewsElement;
import ca.zenvazo.news.data.breakingnews.service.BreakingNewsDataService;
import ca.zenvazo.news.data.mapper.content.BreakingNewsContentMapper;
import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsEntity;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.repository.BreakingNewsRepository;

import com.evtara.media.news.sdk.usecase.StorageUseCase;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;

import java.util.List;

public class BreakingNewsRepositoryImpl implements BreakingNewsRepository {

    private static final String TAG = BreakingNewsRepositoryImpl.class.getSimpleName();

    private final LogUtils mLog;
    private final BreakingNewsDataService mDataService;
    private final BreakingNewsContentMapper mMapper;
    private final BrandConfigUtil brandConfigUtil;
    private final StorageUseCase storageUseCase;

    private final String mEndpoint;

    public BreakingNewsRepositoryImpl(@NonNull String baseUrl,
                                      @NonNull String endpoint,
                                      @NonNull LogUtils logUtils,
                                      @NonNull BreakingNewsContentMapper mapper,
                                      @NonNull BrandConfigUtil brandConfigUtil,
                                      @NonNull StorageUseCase storageUseCase) {
        logUtils.d(TAG, "BreakingNewsRepositoryImpl() called with: baseUrl = [" + baseUrl + "], endpoint = [" + endpoint + "]");

        this.mEndpoint = endpoint;

        this.mLog = logUtils;

        this.mMapper = mapper;

        // Unlike the other repositories, this one uses the XML converter, and the debug flag comes
        // from the brand config rather than from a constructor argument.
        this.mDataService = RetrofitFactory.newXmlInstance(baseUrl, brandConfigUtil.isDebug(), BreakingNewsDataService.class);
        this.brandConfigUtil = brandConfigUtil;
        this.storageUseCase = storageUseCase;

    }

    @Override
    @NonNull
    public Observable<BreakingNewsEntity> getBreakingNews() {
        mLog.d(TAG, "getBreakingNews() called.");

        return fetchBreakingNews();
    }

    private Observable fetchBreakingNews() {
        try {
            return mDataService.getBreakingNews(mEndpoint).flatMap(responseRoot -> {
                try {
                    final List<BreakingNewsDataBreakingNewsElement> breakingNewsList = responseRoot.breakingNewsElements;
                    // A response whose element list did not parse leaves this field null, and the
                    // stream then completes without items instead of failing.
                    if (breakingNewsList == null) {
                        return Observable.empty();
                    }
                    // The mapped list is flattened, so a feed of three elements produces three
                    // separate emissions, not one list.
                    return Observable.fromIterable(mMapper.mapFromBreakingNews(breakingNewsList));
                } catch (DomainEntityException e) {
                    mLog.e(TAG, "getBreakingNews: " + e.getMessage(), e);
                    // Exceptions.propagate wraps the checked exception in a RuntimeException, and
                    // flatMap turns that throw into onError for the subscriber.
                    throw Exceptions.propagate(e);
                }
            });
        } catch (Exception e) {
            // This catch only covers exceptions thrown while the chain is assembled, such as from
            // the getBreakingNews call itself. Errors raised after subscription still reach the
            // subscriber as onError.
            return Observable.empty();
        }
    }

}
