/*
 * Text keyed by language, of which only the English value under en is read.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultiLangTextObj {

    @SerializedName("en")
    @Expose
    public String en;

}
