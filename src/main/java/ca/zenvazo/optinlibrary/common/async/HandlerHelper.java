package ca.zenvazo.optinlibrary.common.async;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;

/**
 * Provides utilities for posting background and UI thread work.
 */

public final class HandlerHelper extends AsyncExecutorBase {
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	public static final BackgroundHandler backgroundHandler = new BackgroundHandler();

	/**
	 * Posts the {@link Runnable} to be run on the background thread respecting the pool size
	 * constraints.
	 * @param runnable The {@link Runnable} to post.
	 */
	public static void runOnBackgroundThread(final Runnable runnable) {
		runOnBackgroundThread(runnable, 0);
	}

	/**
	 * Posts the {@link Runnable} to be run on the background thread respecting the pool size
	 * constraints.
	 * @param runnable The {@link Runnable} to post.
	 * @param delay The delay in milliseconds.
	 */
	public static void runOnBackgroundThread(final Runnable runnable, final long delay) {
		// A zero delay goes straight to the pool. Other delays wait on the background handler and
		// reach the pool only when due, so no pool thread sleeps during the wait.
		if (delay == 0) {
			getExecutor().execute(runnable);
		} else {
			backgroundHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					getExecutor().execute(runnable);
				}
			}, delay);
		}
	}

	/**
	 * Executes the given {@link Runnable} on the background thread, blocking execution of the
	 * current thread until execution has completed.
	 * @param runnable The {@link Runnable} to execute.
	 * @throws InterruptedException When operations are interrupted for some reason.
	 */
	public static void runOnBackgroundThreadBlocking(final Runnable runnable) throws InterruptedException {
		final CountDownLatch latch = new CountDownLatch(1);

		runOnBackgroundThread(new Runnable() {
			@Override
			public void run() {
				try {
					runnable.run();
				} finally {
					// The latch is released once run ends, whether or not it threw.
					latch.countDown();
				}
			}
		});

		// The caller blocks until the background run finishes. Calling this from a pool thread
		// occupies that thread while it waits.
		latch.await();
	}

	/**
	 * Performs the provided {@link Runnable}s on the background thread, blocking execution of the
	 * current thread until execution has completed.
	 * @param runnables The {@link Runnable}s to execute.
	 * @throws InterruptedException When operations are interrupted for some reason.
	 */
	public static void doWorkInBackground(final Runnable... runnables) throws InterruptedException {
		// The completion callbacks are dispatched on the UI thread, so the UI thread cannot wait
		// for them here; it runs each runnable on the background thread in turn instead.
		if (isUiThread()) {
			for (final Runnable runnable : runnables) {
				if (runnable != null) {
					runOnBackgroundThreadBlocking(runnable);
				}
			}
			return;
		}

		final CountDownLatch latch = new CountDownLatch(1);
		final Holder<Throwable> e = new Holder<>();

		doWorkInBackground(new Runnable() {
			@Override
			public void run() {
				latch.countDown();
			}

		}, new ValueCallback<Throwable>() {
			@Override
			public void onReceiveValue(final Throwable value) {
				// The success and error callbacks each release the same single latch, so await
				// returns on either outcome.
				e.set(value);
				latch.countDown();
			}

		}, runnables);

		latch.await();

		final Throwable throwable = e.get();

		if (throwable != null) {
			// Only the message of the original throwable is carried over, not its cause or stack.
			throw new InterruptedException(throwable.getMessage());
		}
	}

	/**
	 * Performs the provided {@link Runnable}s on the background thread.
	 * @param onComplete The callback to run after work has completed. The callback will be dispatched
	 *            on the UI thread.
	 * @param onError The callback to be called if work cannot be completed (for example if a given thread
	 *            is interrupted while working). The callback will be dispatched on the UI thread.
	 * @param runnables The {@link Runnable}s to execute.
	 */
	public static void doWorkInBackground(final Runnable onComplete, final ValueCallback<Throwable> onError, final Runnable... runnables) {
		runOnBackgroundThread(new Runnable() {
			@Override
			public void run() {
				// The latch has one count per runnable. An empty array gives a zero count, so
				// await returns at once and onComplete still runs.
				final CountDownLatch latch = new CountDownLatch(runnables.length);

				for (final Runnable runnable : runnables) {
					// Each runnable is posted separately so they can run in parallel. This
					// coordinating task keeps its own pool thread while it waits for them.
					runOnBackgroundThread(new Runnable() {
						@Override
						public void run() {
							// Null entries are skipped but still count down, so they never stall
							// the latch.
							try {
								if (runnable != null) {
									runnable.run();
								}
							} finally {
								latch.countDown();
							}
						}
					});
				}

				try {
					latch.await();
				} catch (final InterruptedException e) {
					// If onError is null, an interruption ends the work silently, and onComplete
					// is not called.
					if (onError != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								onError.onReceiveValue(e);
							}
						});
					}

					return;
				} catch (final Throwable t) {
					// For any other failure, onComplete still runs before the throwable is
					// rethrown.
					runOnUiThread(onComplete);
					throw t;
				}

				runOnUiThread(onComplete);
			}
		});
	}

	/**
	 * Performs the provided {@link Runnable}s on the background thread.
	 * @param runnables The {@link Runnable}s to execute.
	 */
	public static void doWorkInBackground(final Collection<Runnable> runnables) throws InterruptedException {
		doWorkInBackground(runnables.toArray(new Runnable[runnables.size()]));
	}

	/**
	 * Tests whether the current executing thread is the UI thread.
	 * @return Returns {@code true} if the current thread is the main thread.
	 * Otherwise, returns {@code false}.
	 */
	public static boolean isUiThread() {
		// A thread without a looper gets null from myLooper, which never matches the main looper.
		return Looper.myLooper() == mainHandler.getLooper();
	}

	/**
	 * Posts the {@link Runnable} on the UI thread.
	 * @param runnable The {@link Runnable} to post.
	 */
	public static void runOnUiThread(final Runnable runnable) {
		runOnUiThread(runnable, 0);
	}

	/**
	 * Posts the {@link Runnable} on the UI thread.
	 * @param runnable The {@link Runnable} to post.
	 * @param delay The delay in milliseconds.
	 */
	public static void runOnUiThread(final Runnable runnable, final long delay) {
		// A zero delay on the UI thread runs inline and synchronously. From any other thread, even
		// a zero delay is queued.
		if ((delay == 0) && isUiThread()) {
			runnable.run();
		} else {
			mainHandler.postDelayed(runnable, delay);
		}
	}

	/**
	 * Executes the given {@link Runnable} on the UI thread, blocking execution of the current
	 * thread until execution has completed.
	 * @param runnable The {@link Runnable} to execute.
	 * @throws InterruptedException When operations are interrupted for some reason.
	 */
	public static void runOnUiThreadBlocking(final Runnable runnable) throws InterruptedException {
		// Running inline here is needed: posting to the main thread and then waiting on it from
		// the main thread would never finish.
		if (isUiThread()) {
			runnable.run();
			return;
		}

		final CountDownLatch latch = new CountDownLatch(1);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					runnable.run();
				} finally {
					latch.countDown();
				}
			}
		});

		latch.await();
	}
}
