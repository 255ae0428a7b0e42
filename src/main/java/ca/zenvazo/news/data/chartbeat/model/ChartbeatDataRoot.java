/*
 * Gson model that wraps the items array of a Chartbeat response as ChartbeatDataItem objects.
 */
package ca.zenvazo.news.data.chartbeat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChartbeatDataRoot {

    @SerializedName("items")
    @Expose
    public List<ChartbeatDataItem> items;

}
