/*
 * Loads images into ImageViews through Glide. Each request is wrapped in a Completable that
 * completes when Glide reports the resource ready and fails when Glide or the input checks report
 * an error. Every failure is then logged and turned into completion. If an OutOfMemoryError is
 * among the causes, Glide's memory cache is also cleared. The memory callbacks forward to Glide
 * for the weakly held activity and log an IllegalStateException or NullPointerException instead of
 * throwing it.
 */
package ca.zenvazo.news.provider.image.glide;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.provider.image.ImageProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Completable;

import java.lang.ref.WeakReference;

/**
 * Implementation of {@link ImageProvider} delegating image processing to the Glide library
 * {@see <a href="https://github.com/bumptech/glide">Glide library</a>}
 */
public class GlideImageProvider implements ImageProvider {

    private static final String TAG = "GlideImageProvider";
    /**
     * A weak reference, so the provider does not keep the activity alive; being a raw type, each
     * get() must be cast to Activity.
     */
    private final WeakReference mContextReference;
    private final SchedulerProvider mSchedulerProvider;
    private final LogUtils mLog;

    public GlideImageProvider(@NonNull Activity context, @NonNull SchedulerProvider schedulerProvider,
            @NonNull LogUtils log) {
        mContextReference = new WeakReference<>(context);
        mSchedulerProvider = schedulerProvider;
        mLog = log;
    }

    @Override
    public Completable load(@NonNull Options options) {
        // The block runs anew on each subscription, so the activity, view and url are read at
        // subscribe time, not when load() is called.
        return Completable.create(emitter -> {
            try {
                // Any throwable raised by these checks or while building the request is caught
                // below and sent to the emitter as an error.
                Activity context = ValueHelper.requireNonNull((Activity) mContextReference.get(), "Context is null");
                ImageView targetView = ValueHelper.requireNonNull(options.getTargetView().get(),
                        "Target image view is null");
                String url = ValueHelper.requireValue(options.getUrl(), "Image Url cannot be null or empty.");
                GlideApp.with(context)
                        .load(url)
                        .placeholder(options.getPlaceholder())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
                                // The disposed check skips signalling a subscriber that has
                                // already disposed, for example when the view was recycled before
                                // the load finished.
                                if (!emitter.isDisposed()) {
                                    emitter.onError(e);
                                }
                                // Returning false tells Glide the listener did not handle the
                                // event, so Glide still updates the target itself.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                    DataSource dataSource, boolean isFirstResource) {
                                if (!emitter.isDisposed()) {
                                    emitter.onComplete();
                                }
                                return false;
                            }
                        })
                        .into(targetView);
            } catch (Throwable throwable) {
                // Same disposed check as in the listener callbacks, applied to failures that occur
                // before Glide starts.
                if (!emitter.isDisposed()) {
                    emitter.onError(throwable);
                }
            }
        }).onErrorComplete(t -> {
            mLog.e(TAG, "Failed to load image with url = [" + options.getUrl() + "]", t);
            if (t instanceof GlideException) {
                // Root causes are scanned, and the first OutOfMemoryError clears memory once
                // before the loop stops.
                for (Throwable error : ((GlideException) t).getRootCauses()) {
                    if (error instanceof OutOfMemoryError) {
                        clearMemory();
                        break;
                    }
                }
            }
            return true;
        }).subscribeOn(mSchedulerProvider.ui());
    }

    @Override
    public void onLowMemory() {
        mLog.d(TAG, "onLowMemory() called");
        // The activity may already have been collected; such failures are logged, not thrown, so
        // the system callback is unaffected.
        try {
            Activity context = ValueHelper.requireNonNull((Activity) mContextReference.get(), "Context is null");
            Glide.get(context).onLowMemory();
        } catch (IllegalStateException | NullPointerException e) {
            mLog.e(TAG, "onLowMemory: " + e.getMessage(), e);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        mLog.d(TAG, "onTrimMemory() called with: level = [" + level + "]");
        try {
            Activity context = ValueHelper.requireNonNull((Activity) mContextReference.get(), "Context is null");
            Glide.get(context).onTrimMemory(level);
        } catch (IllegalStateException | NullPointerException e) {
            mLog.e(TAG, "onTrimMemory: " + e.getMessage(), e);
        }
    }

    /**
     * Frees Glide's memory cache for the activity after an out-of-memory load failure; errors are
     * handled the same way as in the callbacks above.
     */
    private void clearMemory() {
        mLog.d(TAG, "clearMemory() called");
        try {
            Activity context = ValueHelper.requireNonNull((Activity) mContextReference.get(), "Context is null");
            Glide.get(context).clearMemory();
        } catch (IllegalStateException | NullPointerException e) {
            mLog.e(TAG, "clearMemory: " + e.getMessage(), e);
        }
    }
}
