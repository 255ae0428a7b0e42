/*
 * Turns video player analytics events into bookmark reports. initialize adds the inner analytics
 * component to the shared analytics manager, release removes it, and refresh replaces its auth
 * token. The component tracks whether a video is playing and posts the video id and elapsed time
 * on chosen events. For downloaded content it sends a local broadcast. Otherwise it calls RecoApi,
 * which also returns a bookmark interval that changes how often heartbeats cause a post. A failed
 * watchlist post reaches the plugin callback as an error bundle holding the HTTP code, or -1.
 */
package ca.zenvazo.lib.vidi.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener;
import ca.zenvazo.lib.vidi.reco.BookmarkHelperKt;
import ca.zenvazo.lib.vidi.reco.api.RecoApi;
import ca.zenvazo.lib.vidi.reco.model.DynamicBookmark;
import ca.zenvazo.lib.vidi.util.log.Log;

import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RecoVidiPlugin implements VidiPlugin {

    /**
     * Upper bound for a server-supplied bookmarking interval; larger values are ignored.
     */
    private static final int MAX_BOOKMARKING_INTERVAL_SECONDS = 300;
    /**
     * Starting interval, and also the lower bound a server value must meet before it is accepted.
     */
    public static final int DEFAULT_BOOKMARKING_INTERVAL_SECONDS = 30;

    private String destination;

    /**
     * Heartbeat posts happen when elapsed time is a multiple of this value. It is replaced only by
     * a server value from 30 to 300.
     */
    private int bookmarkingInterval;

    private boolean isDownloaded = false;

    private RecoAnalyticsComponent analyticsListener;

    /**
     * A value of -1 means no end-credit post is pending. After the first heartbeat at or past the
     * offset it is reset to -1, so that post happens once.
     */
    private long endCreditOffset = -1;

    private Callback pluginListener;

    private Log log = Log.getInstance(RecoVidiPlugin.class.getSimpleName());
    private Context context;

    public RecoVidiPlugin(String jwt,
                          String recoUrl,
                          String userAgent,
                          String destination,
                          boolean isDownloaded,
                          Context context,
                          long endCreditOffset) {

        analyticsListener = new RecoAnalyticsComponent(jwt, recoUrl, userAgent);
        this.destination = destination;
        this.bookmarkingInterval = DEFAULT_BOOKMARKING_INTERVAL_SECONDS;
        this.isDownloaded = isDownloaded;
        this.context = context;
        this.endCreditOffset = endCreditOffset;
    }

    @Override
    public void initialize() {
        log.d(VidiPlugin.class.getSimpleName() + " : " + RecoVidiPlugin.class.getSimpleName() + " initialized");
        AnalyticsManagerProvider.getInstance().addAnalyticsComponent(analyticsListener);
    }

    @Override
    public void refresh(Bundle params) {
        log.d(VidiPlugin.class.getSimpleName() + " : " + RecoVidiPlugin.class.getSimpleName() + " refreshed");
        // With null params the current token is kept.
        if (params == null) {
            return;
        }

        // A missing "jwt" key gives null, which updateAuthToken ignores, so the previous token
        // stays.
        String jwt = params.getString("jwt");
        analyticsListener.updateAuthToken(jwt);
    }

    @Override
    public void release() {
        log.d(VidiPlugin.class.getSimpleName() + " : " + RecoVidiPlugin.class.getSimpleName() + " released");
        AnalyticsManagerProvider.getInstance().removeAnalyticsComponent(analyticsListener);
    }

    @Override
    public void setCallback(Callback listener) {
        pluginListener = listener;
    }

    private class RecoAnalyticsComponent implements AnalyticsComponent {

        private RecoApi recoApi;
        private boolean isVideoPlaying;
        private String authToken;
        private Log log = Log.getInstance(RecoAnalyticsComponent.class.getSimpleName());

        RecoAnalyticsComponent(String jwt, String recoUrl, String userAgent) {
            updateAuthToken(jwt);
            // A null or empty URL leaves recoApi null. Streaming posts are then skipped, while
            // downloaded-content broadcasts still go out.
            if (!TextUtils.isEmpty(recoUrl)) {
                recoApi = new RecoApi(Uri.parse(recoUrl), userAgent);
            }
        }

        void updateAuthToken(String jwt) {
            if (jwt != null) {
                authToken = jwt;
            }
        }

        @Override
        public void onEventPosted(AnalyticsEvent event) {
            Bundle bundle = event.getBundle();
            if (bundle == null) return;

            // -1 marks a missing elapsed time. It never passes the >= 10 heartbeat check.
            long elapsedTime = bundle.getLong("elapsed_time", -1);

            switch (event.getName()) {
                case "video_player_heartbeat":
                    // Example: with an offset of 1200, the heartbeat at 1200 posts once and clears
                    // the offset. If that value is also an interval multiple, the block below
                    // posts a second time.
                    if (elapsedTime >= endCreditOffset && endCreditOffset != -1) {
                        endCreditOffset = -1;
                        postEvent(bundle);
                    }
                    // With interval 30, elapsed values 30, 60 and 90 post and 45 does not. The >=
                    // 10 check keeps 0 from matching the modulo.
                    if (isVideoPlaying && elapsedTime >= 10 && elapsedTime % bookmarkingInterval == 0) {
                        postEvent(bundle);
                    }
                    break;
                case "video_player_state_ended":
                case "video_player_destroyed":
                case "video_player_state_paused":
                    // Pause posts but leaves isVideoPlaying true, so heartbeats stay eligible and
                    // a second pause posts again. Only end and destroy clear the flag.
                    if (isVideoPlaying) {
                        postEvent(bundle);
                        if (event.getName().equals("video_player_state_ended") || event.getName().equals("video_player_destroyed")) {
                            isVideoPlaying = false;
                        }
                    }
                    break;
                case "video_player_state_playing":
                    // Playing always posts, even when the flag was already true.
                    isVideoPlaying = true;
                    postEvent(bundle);
                    break;
            }
        }

        @Override
        public List<String> getSupportedEvents() {
            // These names match the cases handled in onEventPosted.
            return Arrays.asList("video_player_heartbeat",
                    "video_player_state_playing",
                    "video_player_state_ended",
                    "video_player_destroyed",
                    "video_player_state_paused");
        }

        private void postEvent(Bundle bundle) {
            // A missing video_id gives -1. A non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            int contentId = Integer.parseInt(bundle.getString("video_id", "-1"));
            // The long elapsed time is cast to int, keeping only its low 32 bits.
            int offset = (int) bundle.getLong("elapsed_time", 0L);
            if (isDownloaded) {
                Intent intent = new Intent();
                intent.setAction("bond.offline.action.PLAYBACK_UPDATE");
                intent.putExtra("bond.offline.EXTRA_CONTENT_ID", contentId);
                intent.putExtra("bond.offline.EXTRA_POSITION", offset);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else {
                // Copies the bundle so that adding destination does not change the event's own
                // bundle.
                Bundle bb = new Bundle(bundle);
                bb.putString("destination", destination);

                AbstractNetworkRequestListener<ResponseBody> postListener = new AbstractNetworkRequestListener<ResponseBody>() {
                    @Override
                    public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                        log.d("bookmark onSuccess");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Response<ResponseBody> response, Throwable t) {
                        if (pluginListener != null) {
                            Bundle errorData = new Bundle();
                            // -1 stands in for the code when there is no response, as with a
                            // connection failure.
                            errorData.putInt("video_player_error", response != null ? response.code() : -1);
                            pluginListener.onResult(errorData, RecoVidiPlugin.this);
                        }
                    }
                };

                AbstractNetworkRequestListener<DynamicBookmark> bookmarkListener = new AbstractNetworkRequestListener<DynamicBookmark>() {
                    @Override
                    public void onSuccess(Call<DynamicBookmark> call, Response<DynamicBookmark> response) {
                        DynamicBookmark body = response.body();
                        // An interval outside 30..300 keeps the current one. For example, 120 is
                        // adopted and 600 is ignored.
                        if (body != null && body.getInterval() >= DEFAULT_BOOKMARKING_INTERVAL_SECONDS && body.getInterval() <= MAX_BOOKMARKING_INTERVAL_SECONDS) {
                            bookmarkingInterval = body.getInterval();
                        }
                    }

                    @Override
                    public void onFailure(Call<DynamicBookmark> call, Response<DynamicBookmark> response, Throwable t) {

                    }
                };

                // Every streaming post also refetches the interval, so a new server value applies
                // from the next heartbeat.
                if (recoApi != null) {
                    recoApi.addToWatchlist(authToken, BookmarkHelperKt.toBookmark(bb), postListener);
                    recoApi.getBookmarkInterval(bookmarkListener);
                }
            }
        }
    }
}
