/*
 * Drives media playback on a cast receiver and turns the receiver's reports into CastListener
 * calls. The constructor attaches to whatever session the CastManager already holds. An inner
 * connection listener then follows later connects and disconnects: each connect attaches the
 * session's media client, and each disconnect detaches it. Commands such as load, play, pause,
 * seek and stop go straight to the current RemoteMediaClient and are dropped silently while none
 * has been attached. Status callbacks from the client become one listener call per player state,
 * and progress goes to the listener about every five seconds.
 */
package ca.zenvazo.lib.vidi.player.cast.v3;

import android.content.Context;

import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences;
import ca.zenvazo.lib.vidi.player.cast.CastConfig;
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener;
import ca.zenvazo.lib.vidi.player.cast.CastController;
import ca.zenvazo.lib.vidi.player.cast.CastListener;
import ca.zenvazo.lib.vidi.player.cast.CastManager;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.util.log.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class CastControllerV3 implements CastController {

    /**
     * Set by connect from the session and null until a session with a media client arrives, so
     * every command checks it before use.
     */
    private RemoteMediaClient remoteMediaClient;
    private RemoteMediaClient.Callback remoteMediaClientCallBack;
    /**
     * Held weakly so the controller does not keep an Activity alive; it is read again when
     * building media info and when removing the connection listener.
     */
    private WeakReference<Context> context;
    private final VideoPlayerPreferences videoPlayerPreferences;
    private Log log = Log.getInstance(CastControllerV3.class.getSimpleName());
    private CastListener castListener;
    private long castProgress = -1;
    /**
     * Path handed to CastConfig when a load builds its custom data; updateConfigPath changes it
     * for later loads only.
     */
    private String configPath;
    private final CastConnectionListener castConnectionListener = new SimpleCastListener();

    private RemoteMediaClient.ProgressListener castProgressListener = new RemoteMediaClient.ProgressListener() {
        @Override
        public void onProgressUpdated(long progressMs, long totalMs) {
            // The listener can be removed while the client still reports progress, so each update
            // is guarded; progressMs is milliseconds into the media.
            if (castListener != null)
                castListener.onPlayerPositionUpdated(progressMs);
        }
    };

    /**
     * Attaches to a session that is already running, if any, then follows later connects and
     * disconnects through the CastManager until removeCastListener.
     */
    public CastControllerV3(Context context, String configPath) {
        this.configPath = configPath;
        this.context = new WeakReference<>(context);
        CastManager castManager = CastManager.getInstance(context);
        // The callback must exist before connect, which registers it with the client. The
        // connection listener is added after the attempt on the current session, so later sessions
        // arrive through it.
        remoteMediaClientCallBack = new RemoteMediaListener();
        connect(castManager.getCastSession());
        castManager.addCastConnectionListener(castConnectionListener);
        videoPlayerPreferences = new VideoPlayerPreferences(context);
    }

    @Override
    public void updateConfigPath(String  configPath) {
        this.configPath = configPath;
    }

    public long getCastProgress() {
        return castProgress;
    }

    /**
     * A null session leaves the previous client in place. The progress interval is 5 * 1000 = 5000
     * ms, so position updates reach the listener about every five seconds.
     */
    private void connect(CastSession castSession) {
        if (castSession == null)
            return;
        remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient != null) {
            remoteMediaClient.registerCallback(remoteMediaClientCallBack);
            remoteMediaClient.addProgressListener(castProgressListener, 5 * 1000);
        }
    }

    public void load(VideoMetadata videoMetadata, float startPosition) {
        if (remoteMediaClient != null) {
            // Autoplay is always on, so the receiver starts playing as soon as the media loads.
            remoteMediaClient.load(
                    buildMediaInfo(videoMetadata),
                    buildMediaLoadOptions(videoMetadata, startPosition)
            );
        }
    }

    public void play() {
        if (remoteMediaClient != null)
            remoteMediaClient.play();
    }

    public void pause() {
        if (remoteMediaClient != null)
            remoteMediaClient.pause();
    }

    public void stop() {
        if (remoteMediaClient != null)
            remoteMediaClient.stop();
    }

    /**
     * RemoteMediaClient.seek takes a position in milliseconds, and time is passed through
     * unchanged.
     */
    public void seek(int time){
        if(remoteMediaClient != null)
            remoteMediaClient.seek(time);
    }

    public void statusRequest(){
        if (remoteMediaClient != null) {
            remoteMediaClient.requestStatus();
        }
    }

    /**
     * Detaches the status callback and the progress listener, then tells the listener that
     * playback finished; it also runs on every cast disconnect.
     */
    public void release() {
        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(remoteMediaClientCallBack);
            remoteMediaClient.removeProgressListener(castProgressListener);
        }
        if (castListener != null)
            castListener.onPlayerFinish();
    }

    public void setCastListener(CastListener castListener) {
        this.castListener = castListener;
    }

    /**
     * CastManager calls this only when it drops the controller, so the connection listener goes too.
     */
    public void removeCastListener() {
        this.castListener = null;
        CastManager.getInstance(context.get()).removeCastConnectionListener(castConnectionListener);
    }

    private MediaInfo buildMediaInfo(VideoMetadata videoMetadata) {
        // Live metadata is sent as a live stream, and anything else as buffered on-demand media.
        int streamType = videoMetadata.isLive() ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED;

        JSONObject jsonObject = new JSONObject();
        // If building the config throws, the empty object made above is kept and the load still
        // goes ahead; the error goes to the listener when one is set.
        try {
            jsonObject = CastConfig.getCastConfig(context.get(), configPath, videoMetadata, videoPlayerPreferences).asJson();
        } catch (Exception e) {
            if (castListener != null)
                castListener.onPlayerError("Load config failed");
        }

        // The metadata id serves as the content id, and the content type is always video/mp4.
        return new MediaInfo.Builder(videoMetadata.getId())
                .setStreamType(streamType)
                .setContentType("video/mp4")
                .setCustomData(jsonObject)
                .setStreamDuration(videoMetadata.getDuration())
                .build();
    }

    private MediaLoadOptions buildMediaLoadOptions(VideoMetadata videoMetadata, float startPosition) {
        // Positions here are in seconds, and a positive startPosition wins over the stored last
        // position. For example, 12.7 truncates to 12 and becomes 12000 ms, while 0 falls back to
        // getLastPosition.
        int initialPosition = (int) ((startPosition > 0) ? startPosition : videoMetadata.getLastPosition());
        return new MediaLoadOptions.Builder()
                .setAutoplay(true)
                .setPlayPosition(initialPosition * 1000)
                .build();
    }

    /**
     * Receives status changes from the media client and forwards them as one CastListener call per
     * player state.
     */
    private class RemoteMediaListener extends RemoteMediaClient.Callback {
        @Override
        public void onMetadataUpdated() {
            super.onSendingRemoteMediaRequest();
        }

        @Override
        public void onStatusUpdated() {
            super.onStatusUpdated();

            // Nothing is forwarded when no client is attached or no listener is set.
            if (remoteMediaClient == null || castListener == null)
                return;
            int playerState = remoteMediaClient.getPlayerState();
            int idleReason = remoteMediaClient.getIdleReason();
            switch (playerState) {
                case MediaStatus.PLAYER_STATE_BUFFERING:
                    castListener.onPlayerBuffering();
                    break;
                case MediaStatus.PLAYER_STATE_IDLE:
                    // Idle counts as finished only when the receiver reports that the media ended;
                    // other idle reasons, such as a stop or an error, go to onPlayerIdle.
                    if (idleReason == MediaStatus.IDLE_REASON_FINISHED)
                        castListener.onPlayerFinish();
                    else
                        castListener.onPlayerIdle();
                    break;
                case MediaStatus.PLAYER_STATE_LOADING:
                    castListener.onPlayerLoading();
                    break;
                case MediaStatus.PLAYER_STATE_PAUSED:
                    castListener.onPlayerPause();
                    break;
                case MediaStatus.PLAYER_STATE_PLAYING:
                    castListener.onPlayerPlay();
                    break;
                // Any state not listed, the unknown state included, is reported as an error
                // carrying the raw state number.
                default:
                    //should not happen..
                    castListener.onPlayerError("State default: " + playerState);
                    break;
            }
        }

    }

    /**
     * Keeps the controller bound to the active session: each new session is attached through
     * connect, and each disconnect runs release.
     */
    private class SimpleCastListener implements CastConnectionListener {
        @Override
        public void onCastConnected(CastSession castSession) {
            connect(castSession);

        }

        @Override
        public void onCastDisconnected() {
            release();
        }

    }

}
