/*
 * Top-level wrapper for live video responses, a separate ContentDataRoot type whose ResponseData
 * field has the same shape as in VideoDataRoot.
 */
package ca.zenvazo.news.data.newsmaster.content.model.video.live;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.video.VideoDataResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveVideoDataRoot implements ContentDataRoot {
    @Expose
    @SerializedName("ResponseData")
    public VideoDataResponse ResponseData;
}
