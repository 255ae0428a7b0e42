/*
 * Gson model for one video entry in a content response, with each field bound to the JSON key
 * named in its @SerializedName. It implements ContentDataItem, so it can sit in the Items list of
 * VideoDataResponse.
 */
package ca.zenvazo.news.data.newsmaster.content.model.video;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.contentpackage.ContentPackagesDataItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

public class VideoDataItem implements ContentDataItem {
    @Expose
    @SerializedName("AxisMediaID")
    public String AxisMediaID;

    @Expose
    @SerializedName("Name")
    public String Name;

    @Expose
    @SerializedName("ShortDesc")
    public String ShortDesc;

    @Expose
    @SerializedName("Desc")
    public String Desc;

    /**
     * Thumbnail dimensions are held as text, so a caller that needs numbers must parse them and
     * handle a missing or non-numeric value.
     */
    @Expose
    @SerializedName("ThumbnailHeight")
    public String ThumbnailHeight;

    @Expose
    @SerializedName("ThumbnailWidth")
    public String ThumbnailWidth;

    @Expose
    @SerializedName("ThumbnailUrl")
    public String ThumbnailUrl;

    /**
     * Nested packages reuse the content-package model; Gson leaves the list null when the key is
     * absent from the JSON.
     */
    @Expose
    @SerializedName("ContentPackages")
    public List<ContentPackagesDataItem> ContentPackages;

    @Expose
    @SerializedName("LastModifiedDateTime")
    public Calendar LastModifiedDateTime;
}
