package ca.zenvazo.optinlibrary.common.async;

import android.os.AsyncTask;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * Allows task execution on a shared
 * {@link java.util.concurrent.ThreadPoolExecutor} for an
 * {@link android.os.AsyncTask}.
 */

@Instrumented
public final class AsyncTaskManager extends AsyncExecutorBase {
	public static final String LOG_TAG = LogUtils.makeLogTag(AsyncTaskManager.class);

	/**
	 * Executes the task using the shared task executor. Returns the provided task.
	 * @param task The task to execute.
	 * @param params The parameters for the task.
	 * @return The provided task.
	 */
	@SafeVarargs
	public static <P> AsyncTask<P, ?, ?> execute(final AsyncTask<P, ?, ?> task, final P... params) {
		try {
			final Executor executor = getExecutor();

			// Any non-null task takes this branch, so execution goes through the New Relic
			// instrumentation wrapper. A null task reaches the else branch instead.
			if (task instanceof AsyncTask) {
				AsyncTaskInstrumentation.executeOnExecutor(task, executor, params);
			} else {
				task.executeOnExecutor(executor, params);
			}
		} catch (RejectedExecutionException | OutOfMemoryError e) {
			LogUtils.LOGE(LOG_TAG, "Could not execute task", e);
		}

		return task;
	}
}
