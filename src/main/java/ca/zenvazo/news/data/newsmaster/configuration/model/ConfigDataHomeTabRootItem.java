/*
 * Gson wrapper whose homeTabs field is read from the JSON key "homePageTabItems", one level below
 * the home tabs object.
 */
package ca.zenvazo.news.data.newsmaster.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigDataHomeTabRootItem {
    @Expose
    @SerializedName("homePageTabItems")
    public List<ConfigDataHomeTabItems> homeTabs;
}
