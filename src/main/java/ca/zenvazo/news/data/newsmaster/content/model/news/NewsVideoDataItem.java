/*
 * Holds one news video item read by Gson. Its fields match NewsArticleDataItem except that
 * topStory, Url and ampUrl are absent, so Gson skips those keys when they appear in the JSON.
 */
package ca.zenvazo.news.data.newsmaster.content.model.news;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

public class NewsVideoDataItem implements ContentDataItem
{
	@SerializedName("AxisVideoThumbnailLarge")
	@Expose
	public List<String> AxisVideoThumbnailLarge;

	@SerializedName("ContentID")
	@Expose
	public String ContentID;

	@SerializedName("ImageUrl")
	@Expose
	public String ImageUrl;

	@SerializedName("gallery")
	@Expose
	public List<NewsDataItemGallery> gallery;

	@SerializedName("AxisVideoThumbnailSmall")
	@Expose
	public List<String> AxisVideoThumbnailSmall;

	@SerializedName("ModifiedDate")
	@Expose
	public Calendar ModifiedDate;

	@SerializedName("Headline")
	@Expose
	public String Headline;

	/**
	 * Stays false when the key is missing.
	 */
	@SerializedName("moreFrom")
	@Expose
	public boolean moreFrom;

	@SerializedName("Teaser")
	@Expose
	public String Teaser;

	@SerializedName("section")
	@Expose
	public String section;

	/**
	 * AxisId is a raw JsonElement, so a value of any JSON type parses. Check its kind before
	 * reading it as a string or number.
	 */
	@SerializedName("AxisId")
	@Expose
	public JsonElement AxisId;

	@SerializedName("AxisVideoThumbnailMedium")
	@Expose
	public List<String> AxisVideoThumbnailMedium;

	@SerializedName("ThumbImages")
	@Expose
	public NewsDataItemThumbImages ThumbImages;
}
