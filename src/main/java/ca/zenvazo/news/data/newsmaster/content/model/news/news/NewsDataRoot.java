/*
 * Top-level object of a news response with the same shape as LocalNewsDataRoot: ResponseData
 * wrapping the Items list of content entries.
 */
package ca.zenvazo.news.data.newsmaster.content.model.news.news;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.news.NewsDataResponseData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsDataRoot implements ContentDataRoot
{
	@SerializedName("ResponseData")
	@Expose
	public NewsDataResponseData ResponseData;
}
