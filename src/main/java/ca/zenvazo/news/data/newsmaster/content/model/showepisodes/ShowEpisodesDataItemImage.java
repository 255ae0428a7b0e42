/*
 * One episode image with its URL and pixel size; Width and Height read as 0 when their keys are
 * missing.
 */
package ca.zenvazo.news.data.newsmaster.content.model.showepisodes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowEpisodesDataItemImage
{
	@SerializedName("Width")
	@Expose
	public int Width;

	@SerializedName("Url")
	@Expose
	public String Url;

	@SerializedName("Height")
	@Expose
	public int Height;
}
