/*
 * Builds the ExoPlayer pieces a player needs: an adaptive track selector, HTTP data source
 * factories tied to a shared bandwidth meter, and media sources for DASH, progressive and WebVTT
 * subtitle URIs. The constructor creates the selector, replaces the static bandwidth meter and
 * caches the data source factory. That factory carries the meter, so transfers made through it
 * produce bandwidth samples, which are passed on to every registered Listener.
 * createLeafMediaSource reuses the cached factory, while getVttMediaSource builds a fresh HTTP
 * factory on each call.
 */
package ca.zenvazo.lib.vidi.player.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.util.log.Log;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayerDataSource {

  /**
   * The user agent embeds the device's Android release, for example "(Linux;Android
   * 11)ExoPlayerLib/2.11.6".
   */
  private final String USER_AGENT = "(Linux;Android " + Build.VERSION.RELEASE
      + ")ExoPlayerLib/2.11.6";

  /**
   * Static and reassigned by each constructor, so it always refers to the meter of the most
   * recently built instance.
   */
  public static DefaultBandwidthMeter BANDWIDTH_METER;
  private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
  private DefaultTrackSelector trackSelector;
  private DefaultTrackSelector.Parameters trackSelectorParameters;
  private List<Listener> bandwidthListeners;

  protected Context context;

  private Log log = Log.getInstance();

  public ExoPlayerDataSource(Context context) {
    this.context = context;
    this.bandwidthListeners = new ArrayList<>();

    if (trackSelectorParameters == null) {
      trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
    }
    if (trackSelector == null) {
      ExoTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
      this.trackSelector = new DefaultTrackSelector(trackSelectionFactory);
      trackSelector.setParameters(trackSelectorParameters);
    }

    BANDWIDTH_METER = new DefaultBandwidthMeter();
    // A no-argument Handler binds to the constructing thread's Looper, so the constructor must run
    // on a thread that has one, and samples arrive on that thread.
    BANDWIDTH_METER.addEventListener(new Handler(), (elapsedMs, bytes, bitrateEstimate) -> {
      for (Listener listener : bandwidthListeners) {
        listener.onBandwidthSample(elapsedMs, bytes, bitrateEstimate);
      }
    });
    // Runs after BANDWIDTH_METER is assigned, so the cached factory is built around this
    // instance's meter.
    dataSourceFactory = getDataSourceFactory();
  }

  public void setPlayerCreated(int playerId) {
  }

  public DefaultTrackSelector getTrackSelector() {
    return this.trackSelector;
  }

  public DataSource.Factory getDataSourceFactory() {
    if (dataSourceFactory == null) {
      dataSourceFactory = new DefaultHttpDataSourceFactory(USER_AGENT, BANDWIDTH_METER);
    }
    return dataSourceFactory;
  }

  public HttpDataSource.Factory buildHttpDataSourceFactory() {
    return new DefaultHttpDataSourceFactory(USER_AGENT, BANDWIDTH_METER);
  }

  public MediaSource getVttMediaSource(VideoMetadata metadata) {
    MediaSource textMediaSource = null;
    // Live content and metadata without a VTT URI yield null, so callers must accept a missing
    // subtitle source.
    if (!metadata.isLive() && metadata.getVttUri() != null) {
      String language = metadata.getVttLang();
      // The track is marked as the default selection, and its language falls back to "en" when the
      // metadata gives none.
      Format textFormat = new Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT)
          .setSelectionFlags(C.SELECTION_FLAG_DEFAULT).setLanguage(language == null ? "en" : language).build();

      // 50000L is passed as the sample duration, which this factory reads in microseconds.
      textMediaSource =
          new SingleSampleMediaSource.Factory(buildHttpDataSourceFactory())
              .createMediaSource(metadata.getVttUri(), textFormat, 50000L);
    }
    return textMediaSource;
  }

  /**
   * Null and already-registered listeners are ignored, and contains compares with equals, so each
   * listener is notified at most once per sample.
   */
  public void addListener(Listener listener) {
    if (listener != null && !bandwidthListeners.contains(listener)) {
      bandwidthListeners.add(listener);
    }
  }

  public void removeListener(Listener listener) {
    if (listener != null) {
      bandwidthListeners.remove(listener);
    }
  }

  public interface Listener {

    /**
     * elapsedMs is the sampling interval, bytes is the amount moved in that interval, and bitrate
     * is the meter's current estimate.
     */
    void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
  }

  public MediaSource createLeafMediaSource(Uri uri,
      DrmSessionManager drmSessionManager) {

    // The type is inferred from the URI, so a path ending in ".mpd" is handled as DASH and an
    // unrecognised path falls to TYPE_OTHER.
    int type = Util.inferContentType(uri);
    switch (type) {
      case C.TYPE_DASH:
        MediaSource dashSource =
            new DashMediaSource.Factory(dataSourceFactory)
                .setDrmSessionManager(drmSessionManager)
                .createMediaSource(uri);
        return dashSource;

      case C.TYPE_OTHER:
        MediaSource other =
            new ProgressiveMediaSource.Factory(dataSourceFactory)
                .setDrmSessionManager(drmSessionManager)
                .createMediaSource(uri);
        return other;

      // Any other inferred type, such as HLS or SmoothStreaming, throws instead of returning a
      // source.
      default:
        throw new IllegalStateException("Unsupported type: " + type);
    }
  }

  private ExoMediaDrm.Provider createMediaDrmProvider(String securityLevel) {
    FrameworkMediaDrm frameworkMediaDrm = null;
    try {
      // With an empty or null level no DRM instance is created, and the default provider is
      // returned below.
      if (!TextUtils.isEmpty(securityLevel)) {
        frameworkMediaDrm =
            FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID);
        frameworkMediaDrm.setPropertyString("securityLevel", securityLevel.toUpperCase());
      }
    } catch (IllegalArgumentException e) {
      log.e("Failed to set DRM security level.", e);
    } catch (UnsupportedDrmException e) {
      log.e("Failed to create DRM instance.", e);
    }

    // If creating the instance or setting its level fails, the exception is logged and
    // frameworkMediaDrm stays null, so the default provider is used.
    return frameworkMediaDrm == null
        ? FrameworkMediaDrm.DEFAULT_PROVIDER : new ExoMediaDrm.AppManagedProvider(
            frameworkMediaDrm);
  }

}
