/*
 * One breaking-news entry, which can be read from XML through Simple XML or from JSON through
 * Gson, because every field carries both annotations with the same name.
 */
package ca.zenvazo.news.data.breakingnews.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With strict = false the XML parser skips elements that have no field here instead of rejecting
 * the document.
 */
@Root(strict = false)
public class BreakingNewsDataBreakingNewsElement {

    @SerializedName("backgroundColor")
    @Element(name = "backgroundColor")
    @Expose
    public String backgroundColor;

    @SerializedName("fontColor")
    @Element(name = "fontColor")
    @Expose
    public String fontColor;

    @SerializedName("parent")
    @Element(name = "parent")
    @Expose
    public String parent;

    @SerializedName("title")
    @Element(name = "title")
    @Expose
    public String title;

    @SerializedName("link")
    @Element(name = "link")
    @Expose
    public String link;

    /**
     * Because this is a primitive, a missing JSON value becomes false, and
     * BreakingNewsContentMapper drops inactive entries.
     */
    @SerializedName("isActive")
    @Element(name = "isActive")
    @Expose
    public boolean isActive;

    /**
     * BreakingNewsContentMapper uses this to choose the domain entity: video, article, live or
     * playlist. It skips any other value.
     */
    @SerializedName("type")
    @Element(name = "type")
    @Expose
    public String type;

    @SerializedName("contentId")
    @Element(name = "contentId")
    @Expose
    public String contentId;

}
