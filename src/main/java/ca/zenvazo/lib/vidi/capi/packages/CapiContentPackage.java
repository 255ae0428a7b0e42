package ca.zenvazo.lib.vidi.capi.packages;

import ca.zenvazo.lib.vidi.capi.common.CapiImage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** A playable package of a content: its duration, language, stream host, breaks, shares and chapters. */
public class CapiContentPackage implements Serializable {
    @SerializedName("Id")
    public int id;

    @SerializedName("Duration")
    public double duration;

    @SerializedName("Language")
    public String language;

    @SerializedName("ManifestHost")
    public String manifestHost;

    @SerializedName("HasClosedCaptions")
    public boolean hasClosedCaptions;

    @SerializedName("RevShare")
    public List<RevShare> revShare;

    @SerializedName("Breaks")
    public List<Break> capiBreaks;

    @SerializedName("Timelines")
    public List<TimeLine> timelines;

    public static class RevShare implements Serializable {
        @SerializedName("Code")
        public String revShareCode;

        @SerializedName("IsExclusive")
        public boolean isExclusive;
    }

    public static class Break implements Serializable {
        @SerializedName("BreakType")
        public String breakType;

        @SerializedName("BreakTimes")
        public BreakTimes breakTimes;
    }

    public static class BreakTimes implements Serializable {
        @SerializedName("Start")
        public Integer start;

        @SerializedName("End")
        public Integer end;
    }

    /** One part of the package's timeline: content or an ad slot, with its length in seconds. */
    public static class TimeLine implements Serializable {
        @SerializedName("Type")
        public String type;

        @SerializedName("Duration")
        public double duration;
    }

    /** What may play where: the blackout, the stream's protection. */
    public static class Constraints implements Serializable {
        @SerializedName("Blackouts")
        public Blackout blackout;

        @SerializedName("Security")
        public Security security;
    }

    public static class Blackout implements Serializable {
        @SerializedName("Allowed")
        public boolean isAllowed = true;

        @SerializedName("Image")
        public CapiImage blackoutImage;
    }

    public static class Security implements Serializable {
        @SerializedName("Type")
        public String type;
    }
}
