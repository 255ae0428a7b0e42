/*
 * Top-level object of a feed response whose Items array sits directly at the root, unlike the
 * other roots, which nest it under ResponseData.
 */
package ca.zenvazo.news.data.newsmaster.content.model.news.myfeed;

import ca.zenvazo.news.data.newsmaster.content.model.ContentDataItem;
import ca.zenvazo.news.data.newsmaster.content.model.ContentDataRoot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyFeedDataRoot implements ContentDataRoot
{
	@SerializedName("Items")
	@Expose
	public List<ContentDataItem> Items;
}
