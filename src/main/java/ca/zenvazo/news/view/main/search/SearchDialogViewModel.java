/*
 * Holds the search state shared by search dialogs: the current query, whether the results are
 * empty, and a one-shot event for when a selection has been saved. onSearchQueryChanged sends each
 * query both to an Rx subject and to a LiveData that the fragment observes. No code here writes
 * the empty-results or save-completion values; those fields are protected so subclasses can set
 * them.
 */
package ca.zenvazo.news.view.main.search;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.util.SingleLiveEvent;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;

import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.functions.Function1;

public abstract class SearchDialogViewModel
        extends BaseViewModel {

    @NonNull
    protected final MutableLiveData<Boolean> mIsEmptySearchResultsLiveData = new MutableLiveData<>();

    @NonNull
    protected final SingleLiveEvent<Boolean> mSelectedSaveCompletionLiveData = new SingleLiveEvent<>();

    /**
     * Starts with an empty query, so a subscriber receives a value at once.
     */
    @NonNull
    protected final BehaviorSubject<String> mSearchQuerySubject = BehaviorSubject.createDefault("");

    private final MutableLiveData mSearchQueryLiveData = new MutableLiveData();

    protected SearchDialogViewModel(@NonNull SchedulerProvider schedulerProvider,
            @NonNull MessageProvider messageProvider,
            @NonNull FlavorPresentationEntityMapper presentationEntityMapper,
            @NonNull LogUtils logUtils,
            @NonNull ConnectivityService connectivityService) {
        super(schedulerProvider, messageProvider, presentationEntityMapper, logUtils,
                connectivityService);
    }

    public void onSearchQueryChanged(@NonNull String query) {
        getLog().d(TAG, "onSearchQueryChanged() called with: query = [" + query + "]");
        // The subject receives the query synchronously, while postValue delivers it to LiveData
        // observers later on the main thread.
        mSearchQuerySubject.onNext(query);
        mSearchQueryLiveData.postValue(query);
    }

    @NonNull
    public LiveData<Boolean> isSearching() {
        // Each call builds a new mapped LiveData. A query such as "news" maps to true, while an
        // empty or null query maps to false.
        return Transformations.map(mSearchQueryLiveData, (Function1<String, Boolean>) s -> s != null && !s.isEmpty());
    }

    @NonNull
    public LiveData<String> getSearchQuery() {
        return mSearchQueryLiveData;
    }

    public LiveData<Boolean> isEmptySearchResults() {
        return mIsEmptySearchResultsLiveData;
    }

    @NonNull
    public LiveData<Boolean> observeSelectedSaveCompletion() {
        return mSelectedSaveCompletionLiveData;
    }
}
