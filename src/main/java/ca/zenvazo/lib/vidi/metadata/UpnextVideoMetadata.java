/*
 * Adapts one CapiContent item to the player's VideoMetadata interface so it can be offered as an
 * up-next entry. A handful of getters read fields from the content, with null checks where a
 * nested object may be missing, while the rest return fixed values such as null, 0, false or
 * English. Parceling writes only the content through Java serialization. A recreated instance
 * therefore always starts with a new empty extras bundle, and anything put into the old bundle is
 * lost.
 */
package ca.zenvazo.lib.vidi.metadata;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.lib.vidi.capi.AbstractCapiItem;
import ca.zenvazo.lib.vidi.capi.common.CapiAuthentication;
import ca.zenvazo.lib.vidi.capi.common.CapiImage;
import ca.zenvazo.lib.vidi.capi.contents.CapiContent;
import ca.zenvazo.lib.vidi.player.metadata.ContentRating;
import ca.zenvazo.lib.vidi.player.metadata.Rating;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.utils.Language;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpnextVideoMetadata implements VideoMetadata {

    /**
     * Rebuilds instances through the private parcel constructor, which reads back the single
     * serializable value written by writeToParcel.
     */
    public static final Parcelable.Creator<UpnextVideoMetadata> CREATOR = new Parcelable.Creator<UpnextVideoMetadata>() {
        @Override
        public UpnextVideoMetadata createFromParcel(Parcel parcel) {
            return new UpnextVideoMetadata(parcel);
        }

        @Override
        public UpnextVideoMetadata[] newArray(int size) {
            return new UpnextVideoMetadata[size];
        }
    };

    private final CapiContent capiContent;
    private Bundle extras;

    public UpnextVideoMetadata(CapiContent capiContent) {
        this.capiContent = capiContent;

        // The field has no initializer, so extras is still null here and every new instance gets
        // its own empty Bundle.
        if (extras == null) {
            extras = new Bundle();
        }
    }

    private UpnextVideoMetadata(Parcel parcel) {
        // Must read exactly what writeToParcel wrote, which is the serialized content and nothing
        // else.
        capiContent = (CapiContent) parcel.readSerializable();
        extras = new Bundle();
    }


    @Override
    public String getId() {
        return String.valueOf(capiContent.id);
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public boolean isLive() {
        // Only a content type equal to "stream" counts as live; a null type yields false without
        // throwing.
        return "stream".equals(capiContent.type);
    }

    @Override
    public boolean isLocked() {
        CapiAuthentication authentication = capiContent.authentication;
        // Content with no authentication block is treated as unlocked.
        return authentication != null && authentication.is_required;
    }

    @Override
    public Uri getImageUri() {
        List<CapiImage> images = capiContent.images;
        // Only the first image is used; a null or empty list, or a first image with a null url,
        // gives no image URI.
        return images != null && images.size() > 0 && capiContent.images.get(0).url != null
                ? Uri.parse(capiContent.images.get(0).url)
                : null;
    }

    @Override
    public String getTitle() {
        return capiContent.name;
    }

    @Override
    public String getShowName() {
        AbstractCapiItem media = capiContent.media;
        return media == null ? null : media.name;
    }

    @Override
    public int getSeason() {
        // Content without a season is reported as season 0.
        return capiContent.season == null ? 0 : capiContent.season.number;
    }

    @Override
    public int getEpisode() {
        return capiContent.episode;
    }

    @Override
    public String getEpisodeName() {
        // Returns the same content name as getTitle, so title and episode name always match.
        return capiContent.name;
    }

    @Override
    public String getDescription() {
        return capiContent.description;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCreditsTime() {
        return 0;
    }

    @Override
    public long getLastPosition() {
        return 0;
    }

    @Override
    public Map<Rating.Type, Rating> getRatings() {
        // Collects the warning codes once, skipping null warnings and null codes, and passes that
        // same list to both ratings. With both ratings set the map has two entries; with neither
        // it is empty, never null.
        final Map<Rating.Type, Rating> ratingMap = new HashMap<>();
        final List<String> warnings = new ArrayList<>();

        if (capiContent.ratingsWarning != null) {
            for (CapiContent.RatingWarning warning : capiContent.ratingsWarning) {
                if (warning != null && warning.Code != null) {
                    warnings.add(warning.Code);
                }
            }
        }

        if (capiContent.agvotRating != null) {
            ratingMap.put(Rating.Type.AGVOT, new ContentRating(capiContent.agvotRating, warnings));
        }

        if (capiContent.qfrRating != null) {
            ratingMap.put(Rating.Type.QFR, new ContentRating(capiContent.qfrRating, warnings));
        }

        return ratingMap;
    }

    @Override
    public String getGenre() {
        return null;
    }

    @Override
    public Language getContentLanguage() {
        // Content language is fixed to English whatever the content holds.
        return Language.EN;
    }

    @Override
    public Language getPlaybackLanguage() {
        return null;
    }

    @Override
    public String getBroadcastDate() {
        return capiContent.broadcastDate;
    }

    @Override
    public String getBrandName() {
        return null;
    }

    @Override
    public boolean isBlackoutAllowed() {
        return false;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    @Override
    public Uri getVttUri() {
        return null;
    }

    @Override
    public Uri getAdUri() {
        return null;
    }

    @Override
    public Uri getLicenseUri() {
        return null;
    }

    @Override
    public String getVttLang() {
        return null;
    }

    @Override
    public String getMediaType() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the content is written, so the extras bundle does not survive parceling.
        parcel.writeSerializable(capiContent);
    }
}
