/*
 * Contract that reports a Throwable and signals completion through a Completable.
 */
package ca.zenvazo.news.domain.service;

import io.reactivex.Completable;

public interface ReportingService
{
	Completable report(final Throwable throwable);
}
