/*
 * Gson model for one category entry, with each field filled from the same-named JSON key. It holds
 * a title, flags for default, news, my-feed and web-view use, and a nested FriendlyName object.
 */
package ca.zenvazo.news.data.newsmaster.categories.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CategoriesDataItem {

    @Expose @SerializedName("Title") public String Title;
    /**
     * Primitive booleans, so any absent flag defaults to false.
     */
    @Expose @SerializedName("isDefault") public boolean isDefault;
    @Expose @SerializedName("inNews") public boolean inNews;
    @Expose @SerializedName("inMyFeed") public boolean inMyFeed;
    @Expose @SerializedName("isWebView") public boolean isWebView;
    @Expose @SerializedName("FriendlyName") public CategoriesDataItemFriendlyName FriendlyName;
}
