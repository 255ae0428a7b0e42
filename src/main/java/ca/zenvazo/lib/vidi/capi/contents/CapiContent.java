package ca.zenvazo.lib.vidi.capi.contents;

import ca.zenvazo.lib.vidi.capi.AbstractCapiItem;
import ca.zenvazo.lib.vidi.capi.common.CapiAuthentication;
import ca.zenvazo.lib.vidi.capi.common.CapiImage;
import ca.zenvazo.lib.vidi.capi.medias.CapiMedia;
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A content (episode, clip, film, live stream) as the content API gives it, with what was included. */
public class CapiContent extends AbstractCapiItem {
    @SerializedName("Desc")
    public String description;

    @SerializedName("Type")
    public String type;

    @SerializedName("Genres")
    public List<String> genres;

    @SerializedName("Images")
    public List<CapiImage> images;

    @SerializedName("Media")
    public CapiMedia media;

    @SerializedName("Season")
    public Season season;

    @SerializedName("Episode")
    public int episode;

    @SerializedName("Authentication")
    public CapiAuthentication authentication;

    @SerializedName("RatingWarnings")
    public List<RatingWarning> ratingsWarning;

    @SerializedName("AgvotCode")
    public String agvotRating;

    @SerializedName("QfrCode")
    public String qfrRating;

    @SerializedName("BroadcastDateTime")
    public String broadcastDate;

    @SerializedName("BroadcastTime")
    public String broadcastTime;

    @SerializedName("Owner")
    public Owner owner;

    @SerializedName("Omniture")
    public String omniture;

    @SerializedName("ChannelAffiliate")
    public ChannelAffiliate capiChannelAffiliate;

    @SerializedName("Tags")
    public List<Tag> tags;

    @SerializedName("AdTarget")
    public String adTarget;

    @SerializedName("ContentPackages")
    public List<CapiContentPackage> contentPackages;

    public static class Season extends AbstractCapiItem {
        @SerializedName("Number")
        public int number;
    }

    public static class RatingWarning implements Serializable {
        @SerializedName("Code")
        public String Code;
    }

    public static class Owner implements Serializable {
        @SerializedName("Name")
        public String ownerName;
    }

    public static class ChannelAffiliate extends AbstractCapiItem {
        @SerializedName("ComscoreId")
        public String comscoreId;
    }

    public static class Tag implements Serializable {
        @SerializedName("Name")
        public String name;
    }
}
