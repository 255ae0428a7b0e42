/*
 * Gson model for one Chartbeat item, holding section, subsection, view id and title as raw
 * strings.
 */
package ca.zenvazo.news.data.chartbeat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChartbeatDataItem {

    @SerializedName("section")
    @Expose
    public String section;

    @SerializedName("subsection")
    @Expose
    public String subsection;

    @SerializedName("viewId")
    @Expose
    public String viewId;

    @SerializedName("title")
    @Expose
    public String title;

}
