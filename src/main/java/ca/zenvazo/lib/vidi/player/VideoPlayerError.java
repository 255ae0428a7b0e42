/*
 * Serializable value that describes a playback failure as an integer code plus an optional
 * message. It is either built directly or classified from an ExoPlaybackException by looking at
 * that exception's cause. equals and hashCode compare both the code and the message, so two errors
 * with the same code but different messages are unequal.
 */
package ca.zenvazo.lib.vidi.player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.Serializable;

public class VideoPlayerError implements Serializable {

    public static final int ERROR_BEHIND_LIVE_WINDOW = 1;

    public static final int ERROR_DRM_SESSION = 2;

    public static final int ERROR_GENERIC = 3;

    public static final int ERROR_NETWORK = 4;

    private int code;

    private String message;

    public VideoPlayerError(int code) {
        this.code = code;
    }

    public VideoPlayerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * If the exception or its cause is null, classification returns early and leaves code 0 and
     * message null, which matches none of the ERROR constants.
     */
    public VideoPlayerError(ExoPlaybackException ex) {
        processExoPlaybackException(ex);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || VideoPlayerError.class != o.getClass()) {
            return false;
        }

        VideoPlayerError that = (VideoPlayerError) o;

        if (code != that.code) {
            return false;
        }

        return message != null ? message.equals(that.message) : that.message == null;
    }

    @Override
    public int hashCode() {
        int result = code;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoPlayerError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    private void processExoPlaybackException(ExoPlaybackException ex) {
        Throwable cause;
        if (ex == null || ex.getCause() == null) {
            return;
        }

        cause = ex.getCause();

        if (cause == null) {
            return;
        }

        // The cause's message is the default; the DRM and HTTP branches below replace it with the
        // outer exception's message.
        message = cause.getMessage();

        if (cause instanceof BehindLiveWindowException) {
            code = VideoPlayerError.ERROR_BEHIND_LIVE_WINDOW;
        } else if (cause instanceof DrmSession.DrmSessionException) {
            // A DRM session failure whose outer message names the HttpDataSourceException class is
            // reported as a network error rather than a DRM error.
            message = ex.getMessage();

            if (message.contains(HttpDataSource.HttpDataSourceException.class.getSimpleName())) {
                code = VideoPlayerError.ERROR_NETWORK;
            } else {
                code = VideoPlayerError.ERROR_DRM_SESSION;
            }
        } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
            // HTTP data source failures map to the network code and also carry the outer
            // exception's message.
            code = VideoPlayerError.ERROR_NETWORK;
            message = ex.getMessage();
        } else {
            // Any other cause falls back to the generic code and keeps the cause's message.
            code = VideoPlayerError.ERROR_GENERIC;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
