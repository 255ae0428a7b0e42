/*
 * Holds one content package read by Gson, which puts each JSON key named in @SerializedName into
 * the matching public field. A missing boolean key reads as false and a missing Id as 0.
 */
package ca.zenvazo.news.data.newsmaster.content.model.contentpackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

public class ContentPackagesDataItem
{
	@SerializedName("isLive")
	@Expose
	public boolean isLive;

	/**
	 * Width and height are kept as strings, and Gson's String reading also accepts a JSON number
	 * here.
	 */
	@SerializedName("ThumbnailWidth")
	@Expose
	public String ThumbnailWidth;

	@SerializedName("Id")
	@Expose
	public long Id;

	@SerializedName("Type")
	@Expose
	public String Type;

	@SerializedName("Name")
	@Expose
	public String Name;

	@SerializedName("Desc")
	@Expose
	public String Desc;

	@SerializedName("ThumbnailUrl")
	@Expose
	public String ThumbnailUrl;

	@SerializedName("Authenticated")
	@Expose
	public boolean Authenticated;

	@SerializedName("ThumbnailHeight")
	@Expose
	public String ThumbnailHeight;

	@SerializedName("ScheduleStartDateTime")
	@Expose
	public Calendar ScheduleStartDateTime;
}
