/*
 * Holds the Items array of an episodes response. Each element needs a registered Gson adapter to
 * choose its concrete ContentDataItem type.
 */
package ca.zenvazo.news.data.newsmaster.content.model.showepisodes;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShowEpisodesDataResponseData
{
	@SerializedName("Items")
	@Expose
	public List<ContentDataItem> Items;
}
