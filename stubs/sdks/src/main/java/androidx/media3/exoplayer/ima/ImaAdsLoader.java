// Stand-in for the media player's ad-insertion extension (not served by the registry). Ad serving
// isn't rebuilt: each started ads source is told it has no ad groups, so the content plays alone.
package androidx.media3.exoplayer.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import java.io.IOException;
import java.util.Set;

public final class ImaAdsLoader implements AdsLoader {
    private final Builder settings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Player player;
    private int[] supportedContentTypes = new int[0];

    private ImaAdsLoader(Builder settings) { this.settings = settings; }

    /** No ad is ever displayed, so there is no display container. */
    public AdDisplayContainer getAdDisplayContainer() { return null; }

    @Override
    public void setPlayer(Player player) { this.player = player; }

    public Player getPlayer() { return player; }

    @Override
    public void release() { player = null; }

    @Override
    public void setSupportedContentTypes(int... contentTypes) { supportedContentTypes = contentTypes; }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        handler.post(() -> eventListener.onAdPlaybackState(new AdPlaybackState(adsId)));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {}

    public static final class Builder {
        private final Context context;
        private ImaSdkSettings imaSdkSettings;
        private AdEvent.AdEventListener adEventListener;
        private AdErrorEvent.AdErrorListener adErrorListener;
        private VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback;
        private Set<UiElement> adUiElements;
        private boolean playAdBeforeStartPosition = true;
        private int maxMediaBitrate = -1;
        private int mediaLoadTimeoutMs = -1;
        private int vastLoadTimeoutMs = -1;

        public Builder(Context context) { this.context = context.getApplicationContext(); }

        public Builder setImaSdkSettings(ImaSdkSettings settings) { imaSdkSettings = settings; return this; }
        public Builder setAdEventListener(AdEvent.AdEventListener listener) { adEventListener = listener; return this; }
        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener listener) { adErrorListener = listener; return this; }
        public Builder setVideoAdPlayerCallback(VideoAdPlayer.VideoAdPlayerCallback callback) { videoAdPlayerCallback = callback; return this; }
        public Builder setAdUiElements(Set<UiElement> elements) { adUiElements = elements; return this; }
        public Builder setPlayAdBeforeStartPosition(boolean play) { playAdBeforeStartPosition = play; return this; }
        public Builder setMaxMediaBitrate(int bitrate) { maxMediaBitrate = bitrate; return this; }
        public Builder setMediaLoadTimeoutMs(int timeoutMs) { mediaLoadTimeoutMs = timeoutMs; return this; }
        public Builder setVastLoadTimeoutMs(int timeoutMs) { vastLoadTimeoutMs = timeoutMs; return this; }

        public ImaAdsLoader build() { return new ImaAdsLoader(this); }
    }
}
