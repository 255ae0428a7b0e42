package ca.zenvazo.optinlibrary.common.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A shared thread pool which handles size constraints. Provides access to a minimal
 * {@link java.util.concurrent.Executor}.
 */

public abstract class AsyncExecutorBase {
	/**
	 * There are at least two core threads, even on a single-core device. For example, 8 processors
	 * give 8.
	 */
	public static final int POOL_SIZE = Math.max(Runtime.getRuntime().availableProcessors(), 2);
	private static final int THREAD_KEEP_ALIVE = 60 * 1000; // 1 minute
	/**
	 * The maximum is effectively unbounded. When the queue refuses a task, the executor starts an
	 * extra thread instead of rejecting it.
	 */
	public static final CountingThreadPool EXECUTOR = new CountingThreadPool(
			POOL_SIZE,
	        Integer.MAX_VALUE,
			THREAD_KEEP_ALIVE, TimeUnit.MILLISECONDS,
            new ThrottledTaskQueue(), new BlockingRejectionHandler());

	static {
		// Even core threads stop after one idle minute, so an idle pool keeps no threads.
		EXECUTOR.allowCoreThreadTimeOut(true);
	}

	/**
	 * Returns access to the shared thread pool.
	 * @return The shared {@link java.util.concurrent.ThreadPoolExecutor}.
	 */
	public static CountingThreadPool getThreadPool() {
		return EXECUTOR;
	}

	/**
	 * Returns access to the shared thread pool. This can be useful in situations where access to
	 * the thread pool is required but there is no need to interact with thread pool specific
	 * methods.
	 * <p>For example,</p>
	 * <pre>
	 * final Executor executor = getExecutor();
	 * </pre>
	 * @return Access to a minimal {@link Executor}.
	 */
	public static Executor getExecutor() {
		return EXECUTOR;
	}

	public static final class CountingThreadPool extends ThreadPoolExecutor {
		private final AtomicInteger activeCount = new AtomicInteger();

		/**
		 * @see ThreadPoolExecutor#ThreadPoolExecutor(int, int, long, TimeUnit, BlockingQueue, RejectedExecutionHandler)
		 */
		public CountingThreadPool(
				final int corePoolSize,
				final int maximumPoolSize,
				final long keepAliveTime,
				final TimeUnit unit,
				final BlockingQueue<Runnable> workQueue,
				final RejectedExecutionHandler handler) {
			super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
		}

		@Override
		public void beforeExecute(final Thread t, final Runnable r) {
			// afterExecute runs even when the task throws, so this count always comes back down.
			// Unlike the base class, it counts exactly and does not approximate.
			activeCount.incrementAndGet();
		}

		@Override
		public void afterExecute(final Runnable r, final Throwable t) {
			activeCount.decrementAndGet();
		}

		/**
		 * Gets the number of active threads at this time. Not to be confused with {@link
		 * #getPoolSize()} which returns the number of threads in the pool.
		 * @return The thread count.
         */
		@Override
		public final int getActiveCount() {
			return activeCount.get();
		}
	}

	/**
	 * A task queue which limits the number of pending tasks to an amount based on the pool size.
     */
    public static final class ThrottledTaskQueue extends LinkedBlockingQueue<Runnable> {
		public ThrottledTaskQueue() {
			// The queue's own capacity is unbounded; the real limit comes from offer.
			this(Integer.MAX_VALUE);
		}

		/**
		 * @see LinkedBlockingQueue#LinkedBlockingQueue(int)
		 */
		public ThrottledTaskQueue(int capacity) {
			super(capacity);
		}

		@Override
		public final boolean offer(final Runnable r) {
			final CountingThreadPool threadPool = getThreadPool();
			// getPoolSize is the current thread count, not POOL_SIZE. With 2 threads alive, 1
			// running and 0 queued, 1 < 2 and the task is queued. With 4 alive, 3 running and 1
			// queued, 4 < 4 fails, so a new thread is started.
			return ((threadPool.getActiveCount() + super.size()) < threadPool.getPoolSize() && super.offer(r));
		}
	}

	/**
	 * A handler that will block the thread until the queue is ready to accept a new task.
	 */
	private static final class BlockingRejectionHandler implements RejectedExecutionHandler {
		@Override
		public final void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {
			try {
				// put does not go through the overridden offer. With the default capacity, it
				// waits only if the queue is completely full.
				executor.getQueue().put(r);
			} catch (final InterruptedException e) {
				// AsyncTaskManager.execute catches and logs this exception.
				throw new RejectedExecutionException(e);
			}
		}
	}
}
