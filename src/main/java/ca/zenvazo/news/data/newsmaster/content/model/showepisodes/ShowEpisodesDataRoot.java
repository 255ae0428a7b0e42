/*
 * Top-level object of an episodes response; its ResponseData holds the Items list and stays null
 * when that key is missing.
 */
package ca.zenvazo.news.data.newsmaster.content.model.showepisodes;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataRoot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowEpisodesDataRoot implements ContentDataRoot
{
	@SerializedName("ResponseData")
	@Expose
	public ShowEpisodesDataResponseData ResponseData;
}
