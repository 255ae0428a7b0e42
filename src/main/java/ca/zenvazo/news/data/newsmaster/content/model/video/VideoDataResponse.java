/*
 * Holds the Items array of a video response, typed by the ContentDataItem interface rather than a
 * concrete video class.
 */
package ca.zenvazo.news.data.newsmaster.content.model.video;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoDataResponse {
    @Expose
    @SerializedName("Items")
    public List<ContentDataItem> Items;
}
