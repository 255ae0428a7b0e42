/*
 * Keeps an ordered list of content ids in one key-value entry. persistBreakingNews reads the
 * stored list through readBreakingNews, appends the new id and writes the whole list back.
 * readBreakingNews emits the stored ids one by one.
 */
package ca.zenvazo.news.storage;

import ca.zenvazo.news.domain.breakingnews.storage.BreakingNewsStorage;
import ca.zenvazo.news.domain.storage.KeyValueStorage;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class BreakingNewsStorageImpl implements BreakingNewsStorage {

    private final KeyValueStorage mKeyValueStorage;

    public BreakingNewsStorageImpl(KeyValueStorage keyValueStorage) {
        mKeyValueStorage = keyValueStorage;
    }

    @Override
    public Completable persistBreakingNews(final String contentId) {
        // A failed read, such as one with nothing stored yet, counts as an empty list. Ids are not
        // deduplicated, so a stored [a, b] plus b writes [a, b, b].
        return Observable.concat(readBreakingNews().onErrorResumeNext(Observable.empty()), Observable.just(contentId))
                .toList()
                .flatMapCompletable(list -> mKeyValueStorage.edit().writeSerializable("breakingNewsContentIds", new ArrayList<>(list)));
    }

    @Override
    public Observable<String> readBreakingNews() {
        return mKeyValueStorage.edit().readSerializable("breakingNewsContentIds")
                .flatMapObservable(value -> {
                    final List<String> objects = new ArrayList<>();
                    for (String object : (List<String>) value) {
                        objects.add(object);
                    }
                    return Observable.fromIterable(objects);
                });
    }

}
