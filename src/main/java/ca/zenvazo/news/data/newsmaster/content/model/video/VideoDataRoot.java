/*
 * Top-level wrapper that binds the ResponseData object of a video response to VideoDataResponse,
 * marked as a ContentDataRoot.
 */
package ca.zenvazo.news.data.newsmaster.content.model.video;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataRoot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoDataRoot implements ContentDataRoot {
    @Expose
    @SerializedName("ResponseData")
    public VideoDataResponse ResponseData;
}
