/*
 * Wraps the show's category object and reads only its Title key.
 */
package ca.zenvazo.news.data.newsmaster.content.model.shows;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowsDataItemNewsCategory
{
	@SerializedName("Title")
	@Expose
	public String Title;
}
