/*
 * Reads the saved breaking-news content id from BreakingNewsStorage; if the read fails, the stream
 * emits one empty string and completes instead of passing the error on.
 */
package ca.zenvazo.news.domain.breakingnews.usecase;

import ca.zenvazo.news.domain.breakingnews.storage.BreakingNewsStorage;

import io.reactivex.Observable;

public class GetSavedBreakingNewsUseCase{

    private final BreakingNewsStorage mStorage;

    public GetSavedBreakingNewsUseCase(BreakingNewsStorage storage) {
        mStorage = storage;
    }

    public Observable<String> execute(Void... args) {
        return mStorage.readBreakingNews()
                .onErrorResumeNext(Observable.just(""));
    }

}
