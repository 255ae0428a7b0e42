// Stand-in for the older media player's ad-insertion extension (not served by the registry). Ad
// serving isn't rebuilt: the ads source is told it has no ad groups, so the content plays alone.
// The ad SDK's own loader (served) is made for the ad tag, so its listeners can be added.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
    private final Context context;
    private final ImaSdkSettings imaSdkSettings;
    private final Uri adTagUri;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private com.google.ads.interactivemedia.v3.api.AdsLoader adsLoader;
    private Player player;

    private ImaAdsLoader(Context context, ImaSdkSettings imaSdkSettings, Uri adTagUri) {
        this.context = context;
        this.imaSdkSettings = imaSdkSettings;
        this.adTagUri = adTagUri;
    }

    public Uri getAdTagUri() { return adTagUri; }

    public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
        if (adsLoader == null) {
            ImaSdkFactory factory = ImaSdkFactory.getInstance();
            ImaSdkSettings settings = imaSdkSettings != null ? imaSdkSettings : factory.createImaSdkSettings();
            adsLoader = factory.createAdsLoader(context, settings,
                ImaSdkFactory.createAdDisplayContainer(new FrameLayout(context), new SilentAdPlayer()));
        }
        return adsLoader;
    }

    @Override
    public void setPlayer(Player player) { this.player = player; }

    @Override
    public void release() {
        player = null;
        if (adsLoader != null) adsLoader.release();
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {}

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

    /** An ad player that plays nothing: no ad media is ever served. */
    private static final class SilentAdPlayer implements VideoAdPlayer {
        @Override public void loadAd(AdMediaInfo info, AdPodInfo podInfo) {}
        @Override public void playAd(AdMediaInfo info) {}
        @Override public void pauseAd(AdMediaInfo info) {}
        @Override public void stopAd(AdMediaInfo info) {}
        @Override public void release() {}
        @Override public void addCallback(VideoAdPlayerCallback callback) {}
        @Override public void removeCallback(VideoAdPlayerCallback callback) {}
        @Override public VideoProgressUpdate getAdProgress() { return VideoProgressUpdate.VIDEO_TIME_NOT_READY; }
        @Override public int getVolume() { return 0; }
    }

    public static final class Builder {
        private final Context context;
        private ImaSdkSettings imaSdkSettings;

        public Builder(Context context) { this.context = context.getApplicationContext(); }

        public Builder setImaSdkSettings(ImaSdkSettings settings) { imaSdkSettings = settings; return this; }

        public ImaAdsLoader buildForAdTag(Uri adTagUri) { return new ImaAdsLoader(context, imaSdkSettings, adTagUri); }
    }
}
