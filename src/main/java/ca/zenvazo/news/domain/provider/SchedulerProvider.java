/*
 * Contract supplying RxJava schedulers for computation, I/O and UI work.
 */
package ca.zenvazo.news.domain.provider;

import io.reactivex.Scheduler;

@SuppressWarnings({"UnusedDeclaration", "PackageAccessibility"})
public interface SchedulerProvider
{
	Scheduler computation();

	Scheduler io();

	Scheduler ui();
}
