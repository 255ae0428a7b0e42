/*
 * Contract to bind a deeplink, execute a pending one, or handle a given deeplink.
 */
package ca.zenvazo.news.domain.service;

import io.reactivex.Completable;

public interface DeeplinkService
{
	Completable executePendingDeeplink();

	void bind(final String deeplink);

	Completable handleDeeplink(final String deeplink);
}
