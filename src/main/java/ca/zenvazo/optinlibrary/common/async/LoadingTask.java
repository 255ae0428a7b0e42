package ca.zenvazo.optinlibrary.common.async;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

/**
 * Runs a listener's work on the library's thread pool. The listener hears when the work is done,
 * or that it timed out when it runs past the given time; a task cancelled by its work ends silently.
 */
public final class LoadingTask extends AsyncTask<Void, Void, Object> {

    public static final String LOG_TAG = LogUtils.makeLogTag(LoadingTask.class);

    /** The work of a loading task and the outcomes it hears of. */
    public interface LoadingTaskListener<T> {
        /** Runs on a background thread. */
        T onTaskStarted(LoadingTask task);

        void onTaskError(LoadingTask task, Throwable throwable);

        void onTaskFinished(LoadingTask task);

        void onTaskTimedOut(LoadingTask task);
    }

    private final Application application;
    private final long timeoutMs;
    private final LoadingTaskListener<?> listener;

    private LoadingTask(@NonNull Application application, long timeoutMs, @NonNull LoadingTaskListener<?> listener) {
        this.application = application;
        this.timeoutMs = timeoutMs;
        this.listener = listener;
    }

    public static LoadingTask execute(@NonNull Application application, long timeoutMs, @NonNull LoadingTaskListener<?> listener) {
        final LoadingTask task = new LoadingTask(application, timeoutMs, listener);
        AsyncTaskManager.execute(task);
        return task;
    }

    public Application getApplication() {
        return application;
    }

    @Override
    protected void onPreExecute() {
        // The timeout is measured from the start; a task still running then is cancelled.
        HandlerHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getStatus() != Status.FINISHED && !isCancelled()) {
                    cancel(true);
                    listener.onTaskTimedOut(LoadingTask.this);
                }
            }
        }, timeoutMs);
    }

    @Override
    protected Object doInBackground(Void... voids) {
        try {
            return listener.onTaskStarted(this);
        } catch (final RuntimeException e) {
            cancel(false);
            HandlerHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onTaskError(LoadingTask.this, e);
                }
            });
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        listener.onTaskFinished(this);
    }
}
