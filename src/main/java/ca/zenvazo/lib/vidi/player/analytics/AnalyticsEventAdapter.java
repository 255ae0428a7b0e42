/*
 * Builds analytics bundles. One bundle flattens a VideoMetadata's fields under fixed keys. The
 * other describes an IMA ad's position in the ad schedule along with its duration, id and title.
 * Both methods are static and return a new bundle on each call.
 */
package ca.zenvazo.lib.vidi.player.analytics;

import android.os.Bundle;

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.utils.AuthValidator;
import ca.zenvazo.lib.vidi.player.utils.LanguageKt;

import com.google.ads.interactivemedia.v3.api.Ad;

public class AnalyticsEventAdapter {

    public static Bundle getVideoBundle(final VideoMetadata metadata) {
        Bundle bundle = new Bundle();

        bundle.putString("video_id", metadata.getId());
        bundle.putString("title", metadata.getTitle());
        bundle.putString("description", metadata.getDescription());
        bundle.putLong("duration", metadata.getDuration());
        bundle.putString("genre", metadata.getGenre());
        bundle.putString("brand_name", metadata.getBrandName());
        bundle.putInt("episode_no", metadata.getEpisode());
        bundle.putString("show_name", metadata.getShowName());
        bundle.putInt("season_no", metadata.getSeason());
        bundle.putString("episode_name", metadata.getEpisodeName());
        bundle.putBoolean("is_live", metadata.isLive());

        //True, when the video required authentication and user is already signed in
        bundle.putBoolean("application_auth_sign_in",
                metadata.isLocked() && AuthValidator.isAuthenticated(metadata));

        bundle.putString("media_type", metadata.getMediaType());
        bundle.putString("broadcast_date", metadata.getBroadcastDate());
        // The playback language is converted through the LanguageKt helper before being stored as
        // a string.
        bundle.putString("playback_language", LanguageKt.toBrandConfigLanguage(metadata.getPlaybackLanguage()));

        Bundle externalBundle = metadata.getExtras();

        if (externalBundle != null) {
            // "destination" is always set when extras exist, defaulting to an empty string. putAll
            // runs afterwards, so any extra sharing a key with the fields above, such as "title",
            // overwrites the metadata value.
            bundle.putString("destination", externalBundle.getString("destination", ""));
            bundle.putAll(externalBundle);
        }

        return bundle;
    }

    public static Bundle getImaAnalyticsEvent(final Ad ad) {
        Bundle bundle = new Bundle();
        // A pod index of -1 marks a post-roll, 0 a pre-roll, and any other value a mid-roll. For
        // example, index 2 gives "mid_roll" with segmentsNumber 3, and a post-roll reports
        // segmentsNumber 0.
        int podIndex = ad.getAdPodInfo().getPodIndex();

        String roll;

        if (podIndex == -1) {
            roll = "post_roll";
        } else if (podIndex == 0) {
            roll = "pre_roll";
        } else {
            roll = "mid_roll";
        }

        //Segment number is reported as the pod index plus one
        podIndex++;

        bundle.putString("roll", roll);
        bundle.putInt("segmentsNumber", podIndex);
        bundle.putDouble("ad_duration", ad.getDuration());
        bundle.putString("ad_id", ad.getAdId());
        bundle.putString("ad_title", ad.getTitle());

        return bundle;
    }
}
