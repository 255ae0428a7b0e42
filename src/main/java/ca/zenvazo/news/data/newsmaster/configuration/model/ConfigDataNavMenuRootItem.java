/*
 * Gson wrapper whose single list field "item" holds the entries of one navigation menu.
 */
package ca.zenvazo.news.data.newsmaster.configuration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigDataNavMenuRootItem {
    @Expose
    @SerializedName("item")
    public List<ConfigDataNavMenuItem> item;
}
