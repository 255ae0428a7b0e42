/*
 * Use case that ignores its parameters and emits, as a Single, the URL given at construction,
 * giving the same value to each subscriber.
 */
package ca.zenvazo.news.domain.traffic;

import ca.zenvazo.news.domain.usecase.UseCase;

import io.reactivex.Single;

public class GetTrafficUrlUseCase implements UseCase<Single<String>, Void>
{
	private final String mUrl;

	public GetTrafficUrlUseCase(final String url)
	{
		mUrl = url;
	}

	@Override
	public Single<String> execute(final Void... params)
	{
		return Single.just(mUrl);
	}
}
