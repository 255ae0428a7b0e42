/*
 * Gson model for one most-popular video: title, thumbnail, id, view count and last-modified time,
 * each mapped from the JSON key of the same name. Unlike the article item, it has no URLs or
 * section name.
 */
package ca.zenvazo.news.data.mostpopular.model;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

@SuppressWarnings("unused")
public class MostPopularVideoDataItem implements ContentDataItem {

    @Expose @SerializedName("title") public String title;
    @Expose @SerializedName("thumbnail") public String thumbnail;
    @Expose @SerializedName("itemId") public String itemId;
    @Expose @SerializedName("nbViews") public int nbViews;
    @Expose @SerializedName("lastModifiedDateTime") public Calendar lastModifiedDateTime;
}
