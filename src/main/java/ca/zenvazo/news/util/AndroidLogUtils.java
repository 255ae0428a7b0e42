/*
 * Forwards log calls at four levels, each with or without a throwable, to Android's Log after
 * cleaning up the tag and message. A single shared instance is exposed for callers that depend on
 * the LogUtils interface.
 */
package ca.zenvazo.news.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.news.domain.util.LogUtils;

public final class AndroidLogUtils implements LogUtils {

    public final static LogUtils INSTANCE = new AndroidLogUtils();

    /**
     * Tags longer than 22 characters are cut to their first 22. For example, a 30-character tag
     * keeps characters 0 to 21, and a tag of 22 or fewer passes through unchanged. The tag must
     * not be null, since its length is read directly.
     */
    private static String safeTag(String tag) {
        return tag.length() > 22 ? tag.substring(0, 22) : tag;
    }

    @Override
    public void i(@NonNull String tag, @Nullable String msg) {
        Log.i(safeTag(tag), safeMsg(msg));
    }

    @Override
    public void d(@NonNull String tag, @Nullable String msg) {
        Log.d(safeTag(tag), safeMsg(msg));
    }

    @Override
    public void w(@NonNull String tag, @Nullable String msg) {
        Log.w(safeTag(tag), safeMsg(msg));
    }

    @Override
    public void e(@NonNull String tag, @Nullable String msg) {
        Log.e(safeTag(tag), safeMsg(msg));
    }

    @Override
    public void i(@NonNull String tag, @Nullable String msg, @NonNull Throwable exception) {
        Log.i(safeTag(tag), safeMsg(msg), exception);
    }

    @Override
    public void d(@NonNull String tag, @Nullable String msg, @NonNull Throwable exception) {
        Log.d(safeTag(tag), safeMsg(msg), exception);
    }

    @Override
    public void w(@NonNull String tag, @Nullable String msg, @NonNull Throwable exception) {
        Log.w(safeTag(tag), safeMsg(msg), exception);
    }

    @Override
    public void e(@NonNull String tag, @Nullable String msg, @NonNull Throwable exception) {
        Log.e(safeTag(tag), safeMsg(msg), exception);
    }

    /**
     * Turns a null message into an empty string, so every Log call gets non-null text.
     */
    private static String safeMsg(String msg) {
        return msg == null ? "" : msg;
    }
}
