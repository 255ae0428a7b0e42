/*
 * Holds the Items array of a shows response, decoded through whatever adapter is registered for
 * ContentDataItem.
 */
package ca.zenvazo.news.data.newsmaster.content.model.shows;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShowsDataResponseData
{
	@SerializedName("Items")
	@Expose
	public List<ContentDataItem> Items;
}
