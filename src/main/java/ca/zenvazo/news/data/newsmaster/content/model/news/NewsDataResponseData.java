/*
 * Holds the Items array of a news response. Gson needs a registered adapter to choose each
 * element's concrete ContentDataItem class.
 */
package ca.zenvazo.news.data.newsmaster.content.model.news;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsDataResponseData
{
	@SerializedName("Items")
	@Expose
	public List<ContentDataItem> Items;
}
