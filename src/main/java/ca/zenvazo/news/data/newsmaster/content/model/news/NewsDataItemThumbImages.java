/*
 * Wraps the article's thumbnail object and reads only its detail key.
 */
package ca.zenvazo.news.data.newsmaster.content.model.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsDataItemThumbImages
{
	@SerializedName("detail")
	@Expose
	public String detail;
}
