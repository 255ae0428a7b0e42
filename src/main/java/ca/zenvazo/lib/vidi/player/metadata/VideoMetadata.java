package ca.zenvazo.lib.vidi.player.metadata;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import ca.zenvazo.lib.vidi.player.utils.Language;

import java.util.Map;

/**
 * What the player knows of a video: its stream, ads, license and captions, its titles and
 * episode, its duration and where the viewer stopped, its ratings and languages, and extras that
 * plugins and analytics read.
 */
public interface VideoMetadata extends Parcelable {
    String getId();

    Uri getUri();

    boolean isLive();

    boolean isLocked();

    Uri getImageUri();

    String getTitle();

    String getShowName();

    int getSeason();

    int getEpisode();

    String getEpisodeName();

    String getDescription();

    long getDuration();

    long getCreditsTime();

    long getLastPosition();

    Map<Rating.Type, Rating> getRatings();

    String getGenre();

    Language getContentLanguage();

    Language getPlaybackLanguage();

    String getBroadcastDate();

    String getBrandName();

    boolean isBlackoutAllowed();

    Bundle getExtras();

    Uri getVttUri();

    Uri getAdUri();

    Uri getLicenseUri();

    String getVttLang();

    String getMediaType();
}
