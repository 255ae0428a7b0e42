/*
 * One gallery image with its URL and pixel size; a missing Height or Width reads as 0.
 */
package ca.zenvazo.news.data.newsmaster.content.model.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsDataItemGallery
{
	@SerializedName("Height")
	@Expose
	public int Height;

	@SerializedName("Url")
	@Expose
	public String Url;

	@SerializedName("Width")
	@Expose
	public int Width;
}
