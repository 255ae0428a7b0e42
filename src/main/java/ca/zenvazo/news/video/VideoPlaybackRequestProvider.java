/*
 * Turns loose Serializable arguments into a VideoPlaybackRequest delivered through a Single. The
 * first argument is the video id and the optional second one is the title. The base ad unit comes
 * from GetAdUnitUseCase, chosen by whether the device is a tablet, and every argument after the
 * first is cleaned and appended to it as a path segment. Argument errors raised before the use
 * case runs are logged and returned as an errored Single instead of being thrown.
 */
package ca.zenvazo.news.video;

import ca.zenvazo.news.domain.exception.PlaybackRequestException;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.usecase.GetAdUnitUseCase;

import io.reactivex.Single;

import java.io.Serializable;

/**
 * Builds the video {@link PlaybackRequest} instances
 */
public class VideoPlaybackRequestProvider implements PlaybackRequestProvider {

    private static final String TAG = "VideoPlaybackRequestProvider";

    private final GetAdUnitUseCase mGetAdUnitUseCase;

    private final DeviceInfoProvider mDeviceInfoProvider;

    private final LogUtils mLog;

    public VideoPlaybackRequestProvider(final GetAdUnitUseCase getAdUnitUseCase,
            final DeviceInfoProvider deviceInfoProvider, final LogUtils log) {
        mGetAdUnitUseCase = getAdUnitUseCase;
        mDeviceInfoProvider = deviceInfoProvider;
        mLog = log;
    }

    @Override
    public Single<? extends PlaybackRequest> getPlaybackRequest(final Serializable... args) {
        try {
            if ((args == null) || (args.length == 0)) {
                throw new IllegalArgumentException(
                        "Invalid number of arguments - expected at "
                                + "least 1 received " + ((args != null) ? args.length : 0));
            }

            // Only the second argument is read as the title.
            final String title = ValueHelper.nullToEmpty(args.length > 1 ? (String) args[1] : null);

            return mGetAdUnitUseCase
                    .execute(mDeviceInfoProvider.isTablet())
                    .flatMap(adUnit -> {
                        try {
                            final StringBuilder adUnitBuilder = new StringBuilder(adUnit);

                            // Example: ad unit "ads/video" with arguments ("123", "Top Story!")
                            // gives "ads/video/topstory". A slash is added only when the builder
                            // doesn't already end with one, so a base ending in "/" gets no double
                            // slash.
                            if (args.length > 1) {
                                for (int i = 1; i < args.length; i++) {
                                    if (!adUnitBuilder.toString().endsWith("/")) {
                                        adUnitBuilder.append("/");
                                    }

                                    adUnitBuilder.append(sanitizeToken(
                                            ValueHelper.nullToEmpty((String) args[i])));
                                }
                            }

                            return Single.just(VideoPlaybackRequest.newBuilder()
                                    .withVideoId(ValueHelper.nullToEmpty((String) args[0]))
                                    .withAdUnit(adUnitBuilder.toString())
                                    .withTitle(title)
                                    .build());
                        } catch (final PlaybackRequestException e) {
                            return Single.error(e);
                        }
                    });
        } catch (final IllegalArgumentException e) {
            mLog.e(TAG, "getPlaybackRequest: " + e.getMessage(), e);
            return Single.error(new PlaybackRequestException(e));
        }
    }

    /**
     * Lowercasing comes first so that uppercase letters survive the a-z/0-9 filter instead of
     * being removed by it.
     */
    private String sanitizeToken(final String token) {
        return ValueHelper.nullToEmpty(token.toLowerCase().replaceAll("[^a-z0-9]*", ""));
    }
}
