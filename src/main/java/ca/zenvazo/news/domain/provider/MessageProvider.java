/*
 * Contract that turns an error into a message string, delivered as a Single.
 */
package ca.zenvazo.news.domain.provider;

import io.reactivex.Single;

public interface MessageProvider
{
	Single<String> getMessage(final Throwable error);
}
