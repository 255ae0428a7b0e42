/*
 * Gson model for the ad slots of one device class: a banner plus two interstitial placements, each
 * read from the JSON key of the same name.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataAdverstisementDevice {

    @SerializedName("banner")
    @Expose
    public CapidataAdverstisementAd banner;
    @SerializedName("interstitialSectional")
    @Expose
    public CapidataAdverstisementAd interstitialSectional;
    @SerializedName("interstitialSplash")
    @Expose
    public CapidataAdverstisementAd interstitialSplash;

}
