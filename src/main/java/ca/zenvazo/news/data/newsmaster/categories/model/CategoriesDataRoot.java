/*
 * Top-level Gson model returned by getCategories; its "ResponseData" object holds the item list.
 */
package ca.zenvazo.news.data.newsmaster.categories.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CategoriesDataRoot {

    @Expose @SerializedName("ResponseData") public CategoriesDataResponseData ResponseData;
}
