/*
 * Base for view models that load web view content. A subclass supplies the load action, and
 * fetchContent runs it and exposes mContentLiveData as a LiveData in which an empty list becomes
 * null.
 */
package ca.zenvazo.news.view.main.webview.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.model.WebViewPresentationEntity;

import com.evtara.media.news.sdk.service.ConnectivityService;

import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public abstract class BaseWebViewViewModel extends BaseViewModel {

  /**
   * Holds the loaded content; observers of fetchContent see it only through the mapped view.
   */
  @NonNull protected final MutableLiveData<List<WebViewPresentationEntity>> mContentLiveData;

  public BaseWebViewViewModel(
      @NonNull final SchedulerProvider schedulerProvider,
      @NonNull final MessageProvider messageProvider,
      @NonNull final FlavorPresentationEntityMapper entityMapper,
      @NonNull final LogUtils logUtils,
      @NonNull final ConnectivityService connectivityService) {
    super(schedulerProvider, messageProvider, entityMapper, logUtils, connectivityService);
    mContentLiveData = new MutableLiveData<>();
  }

  LiveData<List<WebViewPresentationEntity>> fetchContent(Map<String, Serializable> params) {
    try {
      // Runs the load synchronously with the caller's params. Its Boolean result is ignored, and
      // any exception goes to onLoadFinishedWithWarning instead of reaching the caller.
      getLoadAction().apply(params);
    } catch (Exception e) {
      onLoadFinishedWithWarning(e);
    }

    // A new mapped LiveData is built on every call. Null and empty lists both map to null, so
    // observers get one signal for no content.
    return Transformations.map(
        mContentLiveData,
        articles -> {
          if (articles == null || articles.isEmpty()) {
            return null;
          } else {
            return articles;
          }
        });
  }

  @NonNull
  protected abstract Function<Map<String, Serializable>, Boolean> getLoadAction();
}
