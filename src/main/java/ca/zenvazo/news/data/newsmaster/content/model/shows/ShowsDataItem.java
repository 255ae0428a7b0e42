/*
 * Holds one show read by Gson. Image, category and poster are nested JSON objects mapped to small
 * wrapper classes that each read one key, and a missing object leaves its field null.
 */
package ca.zenvazo.news.data.newsmaster.content.model.shows;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowsDataItem implements ContentDataItem
{
	@SerializedName("Title")
	@Expose
	public String Title;

	@SerializedName("ContentID")
	@Expose
	public String ContentID;

	@SerializedName("Image")
	@Expose
	public ShowsDataItemImage Image;

	@SerializedName("Description")
	@Expose
	public String Description;

	@SerializedName("NewsCategory")
	@Expose
	public ShowsDataItemNewsCategory NewsCategory;

	@SerializedName("ShowPoster")
	@Expose
	public ShowsDataItemShowPoster ShowPoster;
}
