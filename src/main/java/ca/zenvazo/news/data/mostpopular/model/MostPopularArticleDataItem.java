/*
 * Gson model for one most-popular article, with each field filled from the JSON key of the same
 * name. Beyond the video item's fields it also carries canonical and AMP URLs and a section name,
 * and it implements ContentDataItem.
 */
package ca.zenvazo.news.data.mostpopular.model;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

@SuppressWarnings("unused")
public class MostPopularArticleDataItem implements ContentDataItem {

    @Expose @SerializedName("title") public String title;
    @Expose @SerializedName("thumbnail") public String thumbnail;
    @Expose @SerializedName("itemId") public String itemId;
    /**
     * A primitive int, so if nbViews is missing the field stays 0 rather than null.
     */
    @Expose @SerializedName("nbViews") public int nbViews;
    @Expose @SerializedName("canonicalUrl") public String canonicalUrl;
    @Expose @SerializedName("ampUrl") public String ampUrl;
    @Expose @SerializedName("sectionName") public String sectionName;
    @Expose @SerializedName("lastModifiedDateTime") public Calendar lastModifiedDateTime;
}
