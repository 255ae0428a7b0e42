/*
 * Holds one show episode read by Gson, with its images, content packages and broadcast time. Each
 * package maps to ContentPackagesDataItem and each image to ShowEpisodesDataItemImage.
 */
package ca.zenvazo.news.data.newsmaster.content.model.showepisodes;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.contentpackage.ContentPackagesDataItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

public class ShowEpisodesDataItem implements ContentDataItem
{
	@SerializedName("Desc")
	@Expose
	public String Desc;

	@SerializedName("Images")
	@Expose
	public List<ShowEpisodesDataItemImage> Images;

	@SerializedName("ContentPackages")
	@Expose
	public List<ContentPackagesDataItem> ContentPackages;

	@SerializedName("ShortDesc")
	@Expose
	public String ShortDesc;

	@SerializedName("Name")
	@Expose
	public String Name;

	@SerializedName("Type")
	@Expose
	public String Type;

	/**
	 * Read as a string here, whereas ContentPackagesDataItem keeps its Id as a long.
	 */
	@SerializedName("Id")
	@Expose
	public String Id;

	@SerializedName("BroadcastDateTime")
	@Expose
	public Calendar BroadcastDateTime;
}
