/*
 * Contract for recording that a content URL was opened and later asking whether it was.
 */
package ca.zenvazo.news.domain.content.storage;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ContentStorage
{
	Completable persistOpenedContent(final String contentUrl);

	Single<Boolean> readOpenedContent(final String contentUrl);
}
