/*
 * Wraps the show's image object and reads only its URL key.
 */
package ca.zenvazo.news.data.newsmaster.content.model.shows;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowsDataItemImage
{
	@SerializedName("URL")
	@Expose
	public String URL;
}
