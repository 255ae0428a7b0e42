/*
 * Gson model for the nested FriendlyName object, holding only its URL string.
 */
package ca.zenvazo.news.data.newsmaster.categories.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CategoriesDataItemFriendlyName {

    @Expose @SerializedName("URL") public String URL;
}
