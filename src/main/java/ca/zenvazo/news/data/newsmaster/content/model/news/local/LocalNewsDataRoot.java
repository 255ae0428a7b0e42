/*
 * Top-level object of a local news response. It is a ContentDataRoot whose ResponseData object
 * holds the Items list, and ResponseData stays null if that key is missing.
 */
package ca.zenvazo.news.data.newsmaster.content.model.news.local;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.news.NewsDataResponseData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalNewsDataRoot implements ContentDataRoot
{
	@SerializedName("ResponseData")
	@Expose
	public NewsDataResponseData ResponseData;
}
