/*
 * Gson wrapper whose "Items" array becomes the list of CategoriesDataItem entries.
 */
package ca.zenvazo.news.data.newsmaster.categories.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class CategoriesDataResponseData {

    @Expose @SerializedName("Items") public List<CategoriesDataItem> Items;
}
