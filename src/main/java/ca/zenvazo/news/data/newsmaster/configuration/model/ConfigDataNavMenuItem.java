package ca.zenvazo.news.data.newsmaster.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the navigation menu; item holds its own sub-entries.
 */
public class ConfigDataNavMenuItem {
    @Expose
    @SerializedName("data")
    public String data;
    @Expose
    @SerializedName("icon")
    public String icon;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("view")
    public String view;
    @Expose
    @SerializedName("item")
    public List<ConfigDataNavMenuItem> item;
}
