/*
 * Plays one video at a time inside this frame, with optional Widevine DRM, sidecar subtitles and
 * IMA ads, and reports playback to the rest of the app through listener lists. Calls must come in
 * order: setVideoMetadata builds a fresh data source and player, then onVideoPlay builds the media
 * source and prepares it, and release drops the player, listeners and ad state until the next
 * setVideoMetadata. Player state, errors, buffered duration, bandwidth samples and ad events are
 * turned into calls on the registered listeners. Video format changes arrive through an analytics
 * forwarder and feed getVideoResolution. Zoom and caption padding follow the saved zoom preference
 * and the current orientation.
 */
package ca.zenvazo.lib.vidi.player.exoplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media.session.MediaButtonReceiver;

import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider;
import ca.zenvazo.lib.shared.exception.BMIllegalStateException;
import ca.zenvazo.lib.vidi.player.ExoPlayerListenerBridge;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences;
import ca.zenvazo.lib.vidi.player.caption.LiveCaptionHelper;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;
import ca.zenvazo.lib.vidi.player.utils.ExoPlayerDataSource;
import ca.zenvazo.lib.vidi.player.utils.ImageDownloader;
import ca.zenvazo.lib.vidi.util.log.Log;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Player layer that owns a PlayerView, the SimpleExoPlayer, an IMA ads loader and a media session.
 * setVideoMetadata builds the player, play() prepares content with optional ads, and release()
 * tears it all down but the media session, which is released when the view is detached. Player,
 * renderer, bandwidth and ad events are fanned out to registered listeners.
 */
public class ExoPlayerLayerView extends FrameLayout implements ExoPlayerLayer, Player.EventListener, VideoRendererEventListener {

    /**
     * Player event subscribers, called in the order they were added. release clears this list, and
     * setVideoMetadata calls release first, so listeners added before setVideoMetadata are dropped
     * and must be added again afterwards.
     */
    private List<ExoPlayerLayer.OnPlayerEventListener> listener;
    private List<ExoPlayerLayer.OnAdEventListener> adListener;
    /**
     * Built anew by each setVideoMetadata and set to null by release; it supplies the track
     * selector, the HTTP data source factory for DRM and the leaf media sources.
     */
    private ExoPlayerDataSource dataSource;
    private PlayerView playerView;
    /**
     * Null before the first setVideoMetadata and after release; pause, resume, stop and seek do
     * nothing while it is null, and getPlaybackPosition returns -1.
     */
    private SimpleExoPlayer player;
    private VideoMetadata videoMetadata;
    /**
     * When non-null, play uses this source as it is and skips the online DRM path; isDownloaded
     * reports true only in this case.
     */
    private MediaSource offlineMediaSource;
    /**
     * Created on the first play with a non-empty ad tag and reused by later plays until release,
     * so it stays built for the tag URL it was first given.
     */
    private ImaAdsLoader imaAdsLoader;
    private Context context;
    private Log log;
    /**
     * Starts false; release sets it true and setVideoMetadata sets it false again. While true,
     * play throws IllegalStateException and pause, resume and stop throw BMIllegalStateException.
     */
    private boolean isRecycled;
    /**
     * True only after setCaptionState(1); passed to the caption helper on every player state
     * change.
     */
    private boolean isCaptioningEnabled = false;
    /**
     * Security level handed to createMediaDrmProvider on online playback; null or empty means the
     * default DRM provider.
     */
    private String forcedDrmLevel = null;

    /**
     * Kept so release can unregister it from the data source it was added to.
     */
    private ExoPlayerDataSource.Listener bandwidthListener;

    /**
     * Created once per view; setVideoMetadata activates it, release deactivates it, and it is
     * released only when the view leaves the window.
     */
    private MediaSessionCompat mediaSession;
    private MediaSessionConnector mediaSessionConnector;

    /**
     * Only created for live videos, so any use outside a live check has to allow for it being
     * null.
     */
    private LiveCaptionHelper captionHelper;

    /**
     * Last video input format reported by the player; getVideoResolution reads its width and
     * height.
     */
    private Format currentVideoFormat;

    public ExoPlayerLayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors pass null attributes and style 0 down to here.
     */
    public ExoPlayerLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.log = Log.getInstance(ExoPlayerLayerView.class.getSimpleName());
        this.context = context;
        this.listener = new ArrayList<>();
        this.adListener = new ArrayList<>();

        // The XML attributes go to the inner PlayerView, so layout attributes set on this view
        // configure the player surface.
        this.playerView = new PlayerView(context, attrs);
        this.playerView.setBackgroundColor(Color.BLACK);
        this.playerView.setUseController(false);
        this.playerView.requestFocus();

        // The media button receiver component lets hardware and headset buttons reach this
        // session.
        this.mediaSession = new MediaSessionCompat(context, ExoPlayerLayerView.class.getSimpleName(),
            new ComponentName(context, MediaButtonReceiver.class), null);
        this.mediaSessionConnector = new MediaSessionConnector(this.mediaSession);

        // Runs after the PlayerView exists because toggleZoom reads its subtitle view and sets its
        // resize mode.
        this.toggleZoom();
        this.addView(this.playerView);
    }

    /**
     * Timeline, track and loading changes are ignored; only state, error and discontinuity
     * callbacks do any work.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) { }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { }

    @Override
    public void onLoadingChanged(boolean isLoading) { }

    /**
     * Maps each playback state to one callback per listener. In READY the result depends on
     * playWhenReady, so onVideoPause (playWhenReady false) ends up here as onPlayerPause and
     * onVideoResume as onPlayerPlay.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        this.log.d("ContentEvent.Type: " + playbackState);
        switch (playbackState) {
            case Player.STATE_IDLE:
                for (ExoPlayerLayer.OnPlayerEventListener listener : this.listener) {
                    listener.onPlayerIdle();
                }
                break;
            case Player.STATE_BUFFERING:
                for (ExoPlayerLayer.OnPlayerEventListener listener : this.listener) {
                    listener.onPlayerBuffering();
                }
                break;
            case Player.STATE_READY:
                for (ExoPlayerLayer.OnPlayerEventListener listener : this.listener) {
                    if (playWhenReady) {
                        listener.onPlayerPlay();
                    } else {
                        listener.onPlayerPause();
                    }
                }
                break;
            case Player.STATE_ENDED:
                for (ExoPlayerLayer.OnPlayerEventListener listener : this.listener) {
                    listener.onPlayerFinish();
                }
                break;
            default:
                this.log.w("Unhandled ExoPlayer playbackState " + playbackState);
                break;
        }

        // Caption metrics are refreshed on every state change, including states the switch only
        // logs.
        if (this.captionHelper != null) {
            this.captionHelper.updateMetrics(this.player, this.isCaptioningEnabled);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The error goes to every listener unchanged; nothing here retries or releases the player.
        for(ExoPlayerLayer.OnPlayerEventListener listener : this.listener) {
            listener.onPlayerError(error);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // Logged only; nothing else is done on a seek or period transition.
        this.log.w("ExoPlayer position discontinuity for video " + this.videoMetadata.getTitle()
            + " [" + this.videoMetadata.getId() + "] - reason: " + reason);
    }

    /**
     * Tears down in a set order: the player is released before the ads loader, the blackout
     * overlay is emptied, both listener lists are cleared, the bandwidth listener is unregistered,
     * and ad manager listeners are removed. Safe to call repeatedly because each step checks for
     * null first.
     */
    public void release() {
        if (this.player != null) {
            // Only this view's own forwarder is stored, so only it is removed here before the
            // player is released.
            this.player.removeAnalyticsListener(this.videoFormatForwarder);
            this.player.release();
            this.player = null;
        }

        if (this.imaAdsLoader != null) {
            // The loader is detached from the player before its own release.
            this.imaAdsLoader.setPlayer(null);
            this.imaAdsLoader.release();
            this.imaAdsLoader = null;
        }

        if (this.playerView != null) {
            FrameLayout overlay = this.playerView.getOverlayFrameLayout();
            if (overlay != null) {
                // Removes any blackout image drawn by drawBlackoutView.
                overlay.removeAllViews();
            }
        }

        this.adListener.clear();
        this.listener.clear();

        if (this.dataSource != null) {
            if (this.bandwidthListener != null) {
                this.dataSource.removeListener(this.bandwidthListener);
            }
            this.dataSource = null;
        }

        this.videoMetadata = null;
        // From here on pause, resume, stop and play throw until setVideoMetadata runs again.
        this.isRecycled = true;

        if (adsManager != null) {
            if (this.adErrorListener != null) {
                adsManager.removeAdErrorListener(this.adErrorListener);
            }

            if (this.adsManagerEventListener != null) {
                adsManager.removeAdEventListener(this.adsManagerEventListener);
            }

            adsManager = null;
        }

        // Only deactivated, not released, so the next setVideoMetadata can bind a new player to
        // the same session.
        this.mediaSession.setActive(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player view releases its controller when detached and builds new layers for the
        // next video, so this view is done with its session.
        this.mediaSession.release();
    }

    /**
     * Null and listeners already in the list (by equals) are ignored, so each one is notified once
     * per event.
     */
    public void addOnPlayerEventListener(ExoPlayerLayer.OnPlayerEventListener listener) {
        if (listener != null && !this.listener.contains(listener)) {
            this.listener.add(listener);
        }
    }

    /**
     * Null is ignored; removing a listener that was never added does nothing.
     */
    public void removeOnPlayerEventListener(ExoPlayerLayer.OnPlayerEventListener listener) {
        if (listener != null) {
            this.listener.remove(listener);
        }
    }

    /**
     * Same rules as addOnPlayerEventListener: no nulls and no duplicates.
     */
    public void addOnAdEventListener(ExoPlayerLayer.OnAdEventListener listener) {
        if (listener != null && !this.adListener.contains(listener))
            this.adListener.add(listener);
    }

    public void removeOnAdEventListener(ExoPlayerLayer.OnAdEventListener listener) {
        if (listener != null)
            this.adListener.remove(listener);
    }

    /**
     * Can be called again to switch videos because it releases first, which also clears every
     * listener and marks the view recycled until the end of this method.
     */
    public void setVideoMetadata(VideoMetadata videoMetadata, MediaSource mediaSource, String drmLevel) {
        this.release();
        this.offlineMediaSource = mediaSource;
        this.videoMetadata = videoMetadata;
        // A new bandwidth listener per video, stored so release can unregister it.
        this.bandwidthListener = new BandwidthListener();
        this.forcedDrmLevel = drmLevel;
        this.dataSource = new ExoPlayerDataSource(this.context);
        this.dataSource.addListener(this.bandwidthListener);
        // Live videos get a caption helper that works through the same track selector the player
        // uses.
        if (videoMetadata.isLive()) {
            this.captionHelper = new LiveCaptionHelper(this.dataSource.getTrackSelector());
        }


        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(context);
        playerBuilder.setTrackSelector(this.dataSource.getTrackSelector());
        // The load control reports buffered duration, which is passed on to every player listener.
        playerBuilder.setLoadControl(new CustomLoadControl(new ExoPlayerLayer.BufferedDurationListener() {
            @Override
            public void onBufferedDuration(long bufferedDuration) {
                for (OnPlayerEventListener listener : ExoPlayerLayerView.this.listener) {
                    listener.onBufferedDuration(bufferedDuration);
                }
            }
        }));

        this.player = playerBuilder.build();
        // This view receives the player's state, error and discontinuity callbacks.
        this.player.addListener(this);

        // On API 29 and up, the capture policy comes from the "audio_capture_policy" extra,
        // defaulting to 3 when that key is absent. Passing false means the player does not manage
        // audio focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && videoMetadata.getExtras() != null) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                .setAllowedCapturePolicy(videoMetadata.getExtras().getInt("audio_capture_policy", 3))
                .build();
            this.player.setAudioAttributes(attributes, false);
        }

        // An optional app-wide renderer listener from the bridge singleton gets the same format
        // changes through its own forwarder.
        VideoRendererEventListener videoRenderEventListener = ExoPlayerListenerBridge.getInstance().getVideoRenderEventListener();
        if (videoRenderEventListener != null) {
            this.player.addAnalyticsListener(new VideoFormatForwarder(videoRenderEventListener));
        }
        // This forwarder updates currentVideoFormat and is stored so release can remove it.
        this.videoFormatForwarder = new VideoFormatForwarder(this);
        this.player.addAnalyticsListener(this.videoFormatForwarder);
        this.playerView.setPlayer(this.player);

        // Binds the media session to the new player so session controls act on this video.
        this.mediaSessionConnector.setPlayer(this.player);
        this.mediaSession.setActive(true);

        this.isRecycled = false;

       if (this.dataSource != null) {
           // The video id must be a decimal integer string, otherwise parseInt throws
           // NumberFormatException.
           this.dataSource.setPlayerCreated(Integer.parseInt(this.videoMetadata.getId()));
       }
    }

    @Override
    public void onVideoPlay(String adTagUrl, int playbackPosition) {
        this.play(adTagUrl, playbackPosition);
    }

    /**
     * Requires setVideoMetadata first: a missing video, a missing player or a recycled view each
     * throw IllegalStateException before anything is built.
     */
    private void play(String adTagUrl, int playbackPosition) {
        if (this.videoMetadata == null)
            throw new IllegalStateException("video metadata has not been set.");

        if (this.player == null)
            throw new IllegalStateException("exoplayer was not created.");

        if (this.isRecycled)
            throw new IllegalStateException("view has been recycled.");


        MediaSource mediaSource;

        if (this.offlineMediaSource == null) {
            this.log.d("Using online MediaSource");
            // Online path: Widevine licenses are fetched from the video's license URI through the
            // data source's HTTP factory.
            HttpMediaDrmCallback callback =
                new HttpMediaDrmCallback(this.videoMetadata.getLicenseUri().toString(), this.dataSource.buildHttpDataSourceFactory());
            // createMediaDrmProvider decides between the default DRM provider and one forced to
            // forcedDrmLevel.
            DefaultDrmSessionManager drmManager =
                    new DefaultDrmSessionManager.Builder()
                        .setUuidAndExoMediaDrmProvider(
                                C.WIDEVINE_UUID,
                                createMediaDrmProvider(forcedDrmLevel)
                        )
                        .build(callback);
            mediaSource = this.dataSource.createLeafMediaSource(this.videoMetadata.getUri(), drmManager);

            // Sidecar WebVTT subtitles, when the data source finds any, are played alongside the
            // content.
            MediaSource vttMediaSource = this.dataSource.getVttMediaSource(this.videoMetadata);
            if (vttMediaSource != null) {
                mediaSource = new MergingMediaSource(mediaSource, vttMediaSource);
            }

        } else {
            this.log.d("Using offline MediaSource");
            mediaSource = this.offlineMediaSource;
        }

        // A null result means no ad tag, so the content source is kept as it is.
        MediaSource adSource = this.createAdContent(mediaSource, adTagUrl);
        if (adSource != null) {
            mediaSource = adSource;
        }

        // Set before prepare so playback starts as soon as the player is ready.
        this.player.setPlayWhenReady(true);

        // A downloaded video resumed within its last seconds starts over from the beginning.
        if (this.isDownloaded() && playbackPosition > videoMetadata.getDuration() - 5L) {
            playbackPosition = 0;
        }

        // Any position of 0 or more is sought before prepare, and prepare is told not to reset the
        // position so the seek holds. A negative position such as -1 skips the seek and lets
        // prepare reset to the default start position.
        boolean shouldResetPosition = playbackPosition >= 0;
        if (shouldResetPosition) {
            this.onPositionUpdate(playbackPosition);
        }

        this.player.prepare(mediaSource, !shouldResetPosition, false);

        if (adTagUrl != null) {
            Uri.parse(adTagUrl);
        }

        // Analytics is told about the player and content URI only after the player is prepared.
        AnalyticsManagerProvider.getInstance().onPreparePlayer(this.player, this.videoMetadata.getUri());

    }

    /**
     * Returns the default Widevine provider when level is null or empty. Otherwise it creates a
     * Widevine instance and sets securityLevel to the upper-cased level, so "l3" becomes "L3".
     */
    private ExoMediaDrm.Provider createMediaDrmProvider(String level) {
        FrameworkMediaDrm mediaDrm = null;

        try {
            if (!TextUtils.isEmpty(level)) {
                mediaDrm = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID);
                mediaDrm.setPropertyString("securityLevel", level.toUpperCase());
            }
        } catch (IllegalArgumentException e) {
            // The instance already exists at this point, so it is still wrapped and used, without
            // the requested level.
            log.e("Failed to set DRM security level.", e);
        }
        catch (UnsupportedDrmException e) {
            // Creation failed, so mediaDrm is still null and the default provider is returned.
            log.e("Failed to create DRM instance.", e);
        }

        return ((null == mediaDrm) ? FrameworkMediaDrm.DEFAULT_PROVIDER : new ExoMediaDrm.AppManagedProvider(mediaDrm));
    }

    private boolean isDownloaded() {
        // True only when setVideoMetadata was given a media source.
        return this.offlineMediaSource != null;
    }

    /**
     * Returns null for a null or empty ad tag. Otherwise it wraps the content in an AdsMediaSource
     * driven by the IMA loader.
     */
    private MediaSource createAdContent(MediaSource mediaSource, String adTagUrl) {
        MediaSource result = null;

        if (!TextUtils.isEmpty(adTagUrl)) {
            if (this.imaAdsLoader == null) {
                ImaSdkSettings settings = ImaSdkFactory.getInstance().createImaSdkSettings();
                // IMA language is the lower-cased enum name of the content language.
                settings.setLanguage(this.videoMetadata.getContentLanguage().name().toLowerCase());
                this.imaAdsLoader = new ImaAdsLoader.Builder(this.context).setImaSdkSettings(settings).buildForAdTag(Uri.parse(adTagUrl));
            }

            // Builds ad media through the same data source as the content. Only the DRM session
            // manager is kept; the other setters return this and change nothing.
            MediaSourceFactory mediaSourceFactory = new MediaSourceFactory() {
                // Ad media plays without DRM unless a session manager is set.
                private DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;

                @Override
                public MediaSourceFactory setDrmSessionManager(DrmSessionManager drmSessionManager) {
                    // A null manager falls back to DRM_UNSUPPORTED, so createMediaSource never
                    // gets null.
                    this.drmSessionManager = (drmSessionManager == null ? DrmSessionManager.DRM_UNSUPPORTED : drmSessionManager);
                    return this;
                }

                @Override
                public MediaSourceFactory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
                    return this;
                }

                @Override
                public MediaSourceFactory setDrmHttpDataSourceFactory(HttpDataSource.Factory factory) {
                    return this;
                }

                @Override
                public MediaSourceFactory setDrmUserAgent(String userAgent) {
                    return this;
                }

                @Override
                public MediaSourceFactory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
                    return this;
                }

                @Override
                public MediaSource createMediaSource(MediaItem mediaItem) {
                    return dataSource.createLeafMediaSource(mediaItem.playbackProperties.uri, drmSessionManager);
                }

                @Override
                public int[] getSupportedTypes() {
                    // Only these two content types are declared as supported for ad media.
                    return new int[]{C.TYPE_OTHER, C.TYPE_DASH};
                }
            };

            // The shared loaded listener captures the AdsManager so ad events and errors reach the
            // ad listeners.
            this.imaAdsLoader.getAdsLoader().addAdsLoadedListener(this.adsLoaderListener);
            // The loader is bound to the current player before the ads source is prepared.
            this.imaAdsLoader.setPlayer(this.player);
            // The PlayerView is passed as the view that hosts the ad UI.
            result = new AdsMediaSource(mediaSource, new DataSpec(Uri.parse(adTagUrl)), adTagUrl, mediaSourceFactory, this.imaAdsLoader, this.playerView);
        }

        return result;
    }

    @Override
    public void onVideoPause() {
        if (this.isRecycled) {
            throw new BMIllegalStateException("view has been released.");
        }

        if (this.player != null) {
            this.player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onVideoResume() {
        if (this.isRecycled) {
            throw new BMIllegalStateException("view has been released.");
        }

        if (this.player != null) {
            this.player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onVideoStop() {
        if (this.isRecycled) {
            throw new BMIllegalStateException("view has been released.");
        }

        if (this.player != null) {
            this.player.stop();
        }
    }

    @Override
    public void drawBlackoutView(String blackout) {
        FrameLayout layout = new FrameLayout(this.getContext());
        ImageView image = new ImageView(this.context);
        layout.addView(image);

        new ImageDownloader().load(blackout).into(image);

        FrameLayout overlay = this.playerView.getOverlayFrameLayout();
        if (overlay != null) {
            overlay.removeAllViews();
            overlay.addView(layout);
        }
    }

    @Override
    public void clearBlackoutView() {
        FrameLayout overlay = this.playerView.getOverlayFrameLayout();
        if (overlay != null) {
            overlay.removeAllViews();
        }
    }

    @Override
    public void onPositionUpdate(int timeSeconds) {
        if (this.player != null) {
            long ms = Math.min(Long.MAX_VALUE, timeSeconds * 1000L);
            this.player.seekTo(ms);
        }
    }

    @Override
    public int getPlaybackPosition() {
        // Returns whole seconds, floored and never below 0, e.g. 90500 ms gives 90; returns -1
        // when no player exists.
        return (this.player == null) ? -1 : Math.min(Integer.MAX_VALUE, Math.max(0, (int) this.player.getCurrentPosition() / 1000));
    }

    @Override
    public Player getPlayer() {
        return this.player;
    }

    /**
     * Zoom is used only when the saved preference is on and the current orientation is landscape;
     * in every other case the video is fitted. The preference is read fresh on each call.
     */
    public void toggleZoom() {
        final VideoPlayerPreferences preferences = new VideoPlayerPreferences(this.context);
        final boolean isZoomEnabled = preferences.isZoomEnabled();
        final boolean isLandscape = this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        final int resizeMode = (isZoomEnabled && isLandscape)
                ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                : AspectRatioFrameLayout.RESIZE_MODE_FIT;

        // Zoomed video overflows the frame, so captions get extra padding to stay visible.
        View subtitleView = this.playerView.findViewById(R.id.exo_subtitles);
        int padding = (isZoomEnabled && isLandscape)
            ? this.getResources().getDimensionPixelSize(R.dimen.bml_player_zoom_captioning_padding)
            : 0;
        // The same padding goes on top and bottom, and 0 clears any earlier padding when leaving
        // zoom.
        subtitleView.setPadding(0, padding, 0, padding);

        this.playerView.setResizeMode(resizeMode);
    }

    //Callback for configuration.
    @Override
    public void onConfigurationChange(final VideoPlayerStyle style, final int newConfig) {
        // The style and newConfig are ignored; zoom is recomputed from the resources' current
        // orientation.
        this.toggleZoom();
    }

    @Override
    public void setCaptionState(final int captionState) {
        // Only 1 enables captions; any other value disables them.
        this.isCaptioningEnabled = captionState == 1;

        View captionView = this.playerView.getSubtitleView();
        if (captionView != null) {
            // GONE also takes the caption view out of layout, not just out of sight.
            captionView.setVisibility(this.isCaptioningEnabled ? View.VISIBLE : View.GONE);
        }

        // Requires setVideoMetadata to have run first; non-live videos only change visibility, and
        // live ones also switch caption tracks through the helper.
        if (!this.videoMetadata.isLive()) {
            return;
        }

        this.captionHelper.enableCaptions(this.isCaptioningEnabled);
    }

    @Override
    public void onStateChange(int state) {
        // Only 1 shows the view; any other state uses GONE, removing it from layout.
        if (state == 1)
            this.setVisibility(View.VISIBLE);
        else
            this.setVisibility(View.GONE);
    }

    @Override
    public Resolution getPlayerResolution() {
        // Size in pixels of the player surface; both are 0 before the first layout pass.
        return new Resolution(this.playerView.getWidth(), this.playerView.getHeight());
    }

    @Override
    public Resolution getVideoResolution() {
        // Null until a format reports both dimensions; Format.NO_VALUE marks an unknown width or
        // height.
        if (this.currentVideoFormat != null && this.currentVideoFormat.width != Format.NO_VALUE && this.currentVideoFormat.height != Format.NO_VALUE) {
            return new Resolution(this.currentVideoFormat.width, this.currentVideoFormat.height);
        }
        return null;
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        // Reached through this view's VideoFormatForwarder, not through a renderer.
        this.currentVideoFormat = format;
    }

    /**
     * This view's own forwarder, kept so release can remove it from the player.
     */
    private AnalyticsListener videoFormatForwarder;

    /** Hands the player's video format changes to a renderer event listener. */
    private static class VideoFormatForwarder implements AnalyticsListener {
        private final VideoRendererEventListener target;

        /**
         * target receives every forwarded format; other analytics callbacks keep the interface's
         * empty defaults.
         */
        VideoFormatForwarder(VideoRendererEventListener target) {
            this.target = target;
        }

        @Override
        public void onVideoInputFormatChanged(EventTime eventTime, Format format, DecoderReuseEvaluation evaluation) {
            // The decoder reuse evaluation is dropped; only the format is passed on.
            target.onVideoInputFormatChanged(format);
        }
    }

    /**
     * Relays data source bandwidth samples to every player listener; setVideoMetadata registers a
     * new one for each video.
     */
    private class BandwidthListener implements ExoPlayerDataSource.Listener {

        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
            for (OnPlayerEventListener listener : ExoPlayerLayerView.this.listener) {
                listener.onBandwidthSample(elapsedMs, bytes, bitrate);
            }
        }
    }

    /**
     * Runs each time IMA finishes loading an ad response. Analytics is handed the manager before
     * the null check, so it may receive null.
     */
    AdsLoader.AdsLoadedListener adsLoaderListener = new AdsLoader.AdsLoadedListener() {
        @Override
        public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
            // Ads were successfully loaded, so get the AdsManager instance. AdsManager has
            // events for ad playback and errors.
            AnalyticsManagerProvider.getInstance().onNewAdsManager(adsManagerLoadedEvent.getAdsManager(), ExoPlayerLayerView.this);
            adsManager = adsManagerLoadedEvent.getAdsManager();
            if (adsManager == null) {
                return;
            }

            // Fresh listener instances are stored so release can remove exactly these from the
            // manager.
            adsManagerEventListener = new AdsManagerEventListener();
            adErrorListener = new AdsManagerErrorListener();
            adsManager.addAdEventListener(adsManagerEventListener);
            adsManager.addAdErrorListener(adErrorListener);
        }
    };

    /**
     * The manager from the latest ad load; release removes its listeners and clears it.
     */
    private AdsManager adsManager;
    private AdsManagerEventListener adsManagerEventListener;
    private AdErrorEvent.AdErrorListener adErrorListener;

    /**
     * Turns IMA ad events into calls on every ad listener, passing the ad where the callback takes
     * one.
     */
    private class AdsManagerEventListener implements AdEvent.AdEventListener {
        @Override
        public void onAdEvent(AdEvent adEvent) {
            Ad ad = adEvent.getAd();
            AdEvent.AdEventType type = adEvent.getType();
            Map<String, String> adData;

            // Events without an Ad are dropped, except content resume and all-ads-completed,
            // which never carry one. LOG events without an Ad are dropped too, so onLog is only
            // reached when the event carries an ad.
            if ((ad != null || type == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED
                    || type == AdEvent.AdEventType.ALL_ADS_COMPLETED)
                    && ExoPlayerLayerView.this.adListener != null) {
                // Progress events go to listeners but are left out of the debug log.
                if (type != AdEvent.AdEventType.AD_PROGRESS) {
                    ExoPlayerLayerView.this.log.d("AdEvent.Type: " + type.name());
                }

                switch (type) {

                    case LOADED:
                        for (ExoPlayerLayer.OnAdEventListener listener : ExoPlayerLayerView.this.adListener)
                            listener.onLoaded(ad);
                        break;

                    case STARTED:
                        for (ExoPlayerLayer.OnAdEventListener listener : ExoPlayerLayerView.this.adListener)
                            listener.onPlay(ad);
                        break;

                    case PAUSED:
                        for (ExoPlayerLayer.OnAdEventListener listener : ExoPlayerLayerView.this.adListener)
                            listener.onPause(ad);
                        break;

                    case RESUMED:
                        for (ExoPlayerLayer.OnAdEventListener listener : ExoPlayerLayerView.this.adListener)
                            listener.onResume(ad);
                        break;

                    case CONTENT_PAUSE_REQUESTED:
                        for (ExoPlayerLayer.OnAdEventListener listener : ExoPlayerLayerView.this.adListener)
                            listener.onContentPause(ad);
                        break;

                    case CONTENT_RESUME_REQUESTED:
                        for (ExoPlayerLayer.OnAdEventListener listener : ExoPlayerLayerView.this.adListener)
                            listener.onContentResume();
                        break;

                    case ALL_ADS_COMPLETED:
                        for (ExoPlayerLayer.OnAdEventListener listener : ExoPlayerLayerView.this.adListener)
                            listener.onAllAdsCompleted();
                        break;

                    case AD_PROGRESS:
                        for (ExoPlayerLayer.OnAdEventListener listener : ExoPlayerLayerView.this.adListener)
                            listener.onProgress(ad);
                        break;

                    case COMPLETED:
                        for (ExoPlayerLayer.OnAdEventListener listener : ExoPlayerLayerView.this.adListener)
                            listener.onComplete(ad);
                        break;

                    case LOG:
                        adData = adEvent.getAdData();
                        // Missing keys fall back to code 500, type "unknown" and the literal
                        // "errorMessage"; a non-numeric errorCode makes parseInt throw
                        // NumberFormatException.
                        int errorCode = adData.containsKey("errorCode") ? Integer.parseInt(adData.get("errorCode")) : 500;
                        String logType = adData.containsKey("type") ? adData.get("type") : "unknown";
                        String message = adData.containsKey("errorMessage") ? adData.get("errorMessage") : "errorMessage";

                        ExoPlayerLayerView.this.log.w("AdEvent.Log: " + message);

                        for(ExoPlayerLayer.OnAdEventListener listener : ExoPlayerLayerView.this.adListener) {
                            listener.onLog(errorCode, logType, message);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reports ad errors to every ad listener as a numeric code, a type string and a message.
     */
    private class AdsManagerErrorListener implements AdErrorEvent.AdErrorListener {
        @Override
        public void onAdError(AdErrorEvent adErrorEvent) {
            if (adErrorEvent == null || ExoPlayerLayerView.this.adListener == null)
                return;

            AdError error = adErrorEvent.getError();
            int code = error.getErrorCodeNumber();
            // A null error type is reported as "unknown".
            String type = (error.getErrorType() == null ? "unknown" : error.getErrorType().toString());
            String message = error.getMessage();

            ExoPlayerLayerView.this.log.e("AdEvent.Error: " + message);

            for(ExoPlayerLayer.OnAdEventListener listener : ExoPlayerLayerView.this.adListener) {
                listener.onError(code, type, message);
            }
        }
    }
}
