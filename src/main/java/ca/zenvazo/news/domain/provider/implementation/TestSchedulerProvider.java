/*
 * Singleton SchedulerProvider that hands back RxJava's ImmediateThinScheduler for all three slots,
 * so scheduled work runs synchronously on the calling thread.
 */
package ca.zenvazo.news.domain.provider.implementation;

import ca.zenvazo.news.domain.provider.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ImmediateThinScheduler;

public class TestSchedulerProvider implements SchedulerProvider
{
	public static final TestSchedulerProvider INSTANCE = new TestSchedulerProvider();

	/**
	 * Shared by computation, io and ui, and the private constructor leaves INSTANCE as the only
	 * instance.
	 */
	private static final Scheduler schedulerProvider = ImmediateThinScheduler.INSTANCE;

	private TestSchedulerProvider()
	{
	}

	@Override
	public Scheduler computation()
	{
		return schedulerProvider;
	}

	@Override
	public Scheduler io()
	{
		return schedulerProvider;
	}

	@Override
	public Scheduler ui()
	{
		return schedulerProvider;
	}
}
