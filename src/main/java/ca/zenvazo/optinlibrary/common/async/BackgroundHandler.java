package ca.zenvazo.optinlibrary.common.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * A handler on a thread of its own, which holds delayed work until it is due.
 */
public final class BackgroundHandler extends Handler {

	public BackgroundHandler() {
		super(startLooper());
	}

	private static Looper startLooper() {
		final HandlerThread thread = new HandlerThread("BackgroundHandler");
		thread.start();
		return thread.getLooper();
	}
}
