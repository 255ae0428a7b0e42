/*
 * Gson root for a most-popular response. The JSON key "content" fills Items, a list typed by the
 * ContentDataItem interface rather than a concrete item class.
 */
package ca.zenvazo.news.data.mostpopular.model;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.ContentDataRoot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class MostPopularDataRoot implements ContentDataRoot {

    @Expose @SerializedName("content") public List<ContentDataItem> Items;
}
