/*
 * Builds a VidiPlaybackRequest as a Single from a list of tokens. The first token is the video id,
 * and any later tokens are the title and extra ad-unit segments. It fetches the ad unit
 * asynchronously, chosen by whether the device is a tablet, then appends one cleaned path segment
 * per extra token. Argument errors found before the fetch are logged and returned as an error
 * Single. Build failures inside the flatMap are returned as an error Single without being logged.
 */
package ca.zenvazo.news.vidi;

import ca.zenvazo.news.domain.configuration.usecase.GetAdUnitUseCase;
import ca.zenvazo.news.domain.exception.PlaybackRequestException;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;

import io.reactivex.Single;

import java.io.Serializable;

/**
 * Implementation of {@link PlaybackRequestProvider} to provide a {@link VidiPlaybackRequest}
 */
public class VidiPlaybackRequestProvider implements PlaybackRequestProvider {

    private static final String TAG = "VidiPlaybackRequestProvider";
    private final DeviceInfoProvider mDeviceInfoProvider;
    private final GetAdUnitUseCase mGetAdUnitUseCase;
    private final LogUtils mLog;

    public VidiPlaybackRequestProvider(GetAdUnitUseCase getAdUnitUseCase,
                                       DeviceInfoProvider deviceInfoProvider,
                                       LogUtils log) {
        mGetAdUnitUseCase = getAdUnitUseCase;
        mDeviceInfoProvider = deviceInfoProvider;
        mLog = log;
    }

    @Override
    public Single<? extends PlaybackRequest> getPlaybackRequest(Serializable... tokens) {
        try {
            // This check runs synchronously. It fails fast, before the ad unit lookup is
            // subscribed.
            if (tokens == null || tokens.length == 0) {
                throw new IllegalArgumentException("Invalid number of arguments - expected at least 1 received " + (tokens != null ? tokens.length : 0));
            }

            // The second token is both the title and the first extra ad-unit segment. With only
            // one token, the title is "".
            final String title = ValueHelper.nullToEmpty(tokens.length > 1 ? (String) tokens[1] : null);

            // The lookup runs only when the returned Single is subscribed. The token array is
            // captured and read then.
            return mGetAdUnitUseCase.execute(mDeviceInfoProvider.isTablet())
                .flatMap(adUnit -> {
                    try {
                        // Example: ad unit "/123/news", tokens {"42", "Breaking News!"}. A "/" is
                        // appended, then "breakingnews", giving "/123/news/breakingnews". If a
                        // token cleans down to "", a trailing "/" is left, and the next token is
                        // appended without another slash.
                        StringBuilder adUnitBuilder = new StringBuilder(adUnit);
                        if (tokens.length > 1) {
                            for (int i = 1; i < tokens.length; i++) {
                                if (!adUnitBuilder.toString().endsWith("/")) {
                                    adUnitBuilder.append("/");
                                }
                                // keep only lowercase letters and digits of each token
                                final String transformedToken = ValueHelper
                                        .nullToEmpty((String) tokens[i])
                                        .toLowerCase()
                                        .replaceAll("[^a-z0-9]*", "");

                                adUnitBuilder.append(transformedToken);
                            }
                        }

                        final VidiPlaybackRequest.Builder builder = VidiPlaybackRequest.newBuilder();
                        // A null id becomes "", which fails to parse in the constructor and comes
                        // out as Single.error.
                        builder.withVideoId(ValueHelper.nullToEmpty((String) tokens[0]));
                        builder.withAdUnit(adUnitBuilder.toString());
                        builder.withTitle(title);

                        return Single.just(builder.build());
                    } catch (PlaybackRequestException e) {
                        return Single.error(e);
                    }
                });
        } catch (IllegalArgumentException e) {
            mLog.e(TAG, "getPlaybackRequest: " + e.getMessage(), e);
            return Single.error(new PlaybackRequestException(e));
        }
    }

}
