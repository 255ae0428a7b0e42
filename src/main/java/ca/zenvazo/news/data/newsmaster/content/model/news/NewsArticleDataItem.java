/*
 * Holds one news article item read by Gson. As a ContentDataItem it can sit in the Items lists of
 * the response types, and its nested gallery and thumbnail objects map to NewsDataItemGallery and
 * NewsDataItemThumbImages.
 */
package ca.zenvazo.news.data.newsmaster.content.model.news;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.List;

public class NewsArticleDataItem implements ContentDataItem
{
	/**
	 * Large, small and medium thumbnail URLs are kept in three separate lists, each null when its
	 * key is missing.
	 */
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

	@SerializedName("topStory")
	@Expose
	public String topStory;

	@SerializedName("ModifiedDate")
	@Expose
	public Calendar ModifiedDate;

	@SerializedName("Headline")
	@Expose
	public String Headline;

	/**
	 * A missing key leaves this false.
	 */
	@SerializedName("moreFrom")
	@Expose
	public boolean moreFrom;

	@SerializedName("Teaser")
	@Expose
	public String Teaser;

	@SerializedName("Url")
	@Expose
	public String Url;

	@SerializedName("section")
	@Expose
	public String section;

	/**
	 * AxisId is kept as a raw JsonElement so that a value of any JSON type parses without a type
	 * mismatch. Check its kind before converting it.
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

	@SerializedName("ampUrl")
	@Expose
	public String ampUrl;
}
