/*
 * Gson model whose JSON clips array becomes a list of ContentDataItem, and which can be used
 * wherever a ContentDataRoot is expected.
 */
package ca.zenvazo.news.data.breakingnews.model;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.ContentDataRoot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BreakingNewsContentDataRoot implements ContentDataRoot {

    @SerializedName("clips")
    @Expose
    public List<ContentDataItem> clips;

}
