/*
 * Holds one clip entry read by Gson from JSON with the keys clipId, name, desc and img. Any key
 * missing from the JSON leaves its field null.
 */
package ca.zenvazo.news.data.newsmaster.content.model.clip;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClipDataItem implements ContentDataItem
{
	@SerializedName("clipId")
	@Expose
	public String clipId;

	@SerializedName("name")
	@Expose
	public String name;

	@SerializedName("desc")
	@Expose
	public String desc;

	@SerializedName("img")
	@Expose
	public String img;
}
