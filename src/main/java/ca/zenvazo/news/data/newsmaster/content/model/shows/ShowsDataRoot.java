/*
 * Top-level object of a shows response; ResponseData wraps the Items list and stays null if its
 * key is missing.
 */
package ca.zenvazo.news.data.newsmaster.content.model.shows;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataRoot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowsDataRoot implements ContentDataRoot
{
	@SerializedName("ResponseData")
	@Expose
	public ShowsDataResponseData ResponseData;
}
