package ca.zenvazo.lib.vidi.capi.affiliates;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One programme of a station's schedule. */
public class CapiChannelAffiliateSchedule implements Serializable {
    @SerializedName("Name")
    public String name;

    @SerializedName("Title")
    public String title;

    @SerializedName("StartTime")
    public String startTime;

    @SerializedName("EndTime")
    public String endTime;

    @SerializedName("EntityType")
    public String entityType;

    @SerializedName("EpisodeNumber")
    public String episodeNumber;

    @SerializedName("SeasonNumber")
    public Integer seasonNumber;

    @SerializedName("Ratings")
    public Rating[] ratings;

    /** A rating of the programme: its system's code and its value. */
    public static class Rating implements Serializable {
        @SerializedName("Code")
        public String code;

        @SerializedName("Body")
        public String body;
    }
}
