/*
 * Gson model of the destination configuration block, the bulk of the app settings. Each field is
 * bound to the JSON key in its SerializedName. Expose only matters if the Gson instance excludes
 * fields without that annotation. Nested objects and lists use the other configuration model
 * classes, plus the weather city model for the city list.
 */
package ca.zenvazo.news.data.newsmaster.configuration.model;

import ca.zenvazo.news.data.newsmaster.weathercities.model.WeatherCitiesDataCity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigDataDestinationConfiguration {
    /**
     * Primitive boolean, so it stays false when the key is missing.
     */
    @Expose
    @SerializedName("authenticationEnabled")
    public boolean authenticationEnabled;
    @Expose
    @SerializedName("adUnitTablet")
    public String adUnitTablet;
    @Expose
    @SerializedName("adUnitPhone")
    public String adUnitPhone;
    @Expose
    @SerializedName("adUnitSplashTablet")
    public String adUnitSplashTablet;
    @Expose
    @SerializedName("adUnitSplashPhone")
    public String adUnitSplashPhone;
    /**
     * Counts, times and version codes are typed as String, so the model keeps the JSON text and
     * any consumer needing a number must parse it.
     */
    @Expose
    @SerializedName("minNumberOfTriggerEvents")
    public String minNumberOfTriggerEvents;
    @Expose
    @SerializedName("minNumberOfAppLaunches")
    public String minNumberOfAppLaunches;
    @Expose
    @SerializedName("minElapseTime")
    public String minElapseTime;
    @Expose
    @SerializedName("rateAppDialog")
    public String rateAppDialog;
    @Expose
    @SerializedName("minVersionCode")
    public String minVersionCode;
    @Expose
    @SerializedName("currentVersionCode")
    public String currentVersionCode;
    @Expose
    @SerializedName("disablePrompt")
    public String disablePrompt;
    @Expose
    @SerializedName("kruxConfig")
    public ConfigDataKruxConfig kruxConfig;
    /**
     * The Java name differs from the JSON key "homePageTabs"; the SerializedName value is what
     * Gson matches.
     */
    @Expose
    @SerializedName("homePageTabs")
    public ConfigDataHomeTabRootItem homePageTabItems;
    @Expose
    @SerializedName("localSections")
    public List<ConfigDataLocalSection> localSections;
    @Expose
    @SerializedName("navigationSections")
    public List<String> navigationSections;
    /**
     * Entries are parsed with the weather cities model class.
     */
    @Expose
    @SerializedName("weatherCities")
    public List<WeatherCitiesDataCity> weatherCities;
    @Expose
    @SerializedName("defaultSections")
    public List<String> defaultSections;
    /**
     * A single String, unlike the list-typed section fields above.
     */
    @Expose
    @SerializedName("interstitialSections")
    public String interstitialSections;
    @Expose
    @SerializedName("interstitialPager")
    public String interstitialPager;
    @Expose
    @SerializedName("stockQuoteDelayMessage")
    public String stockQuoteDelayMessage;
    /**
     * All four menus share one wrapper type and are split only by phone or tablet and right or
     * navigation placement.
     */
    @Expose
    @SerializedName("rightMenuPhone")
    public ConfigDataNavMenuRootItem rightMenuPhone;
    @Expose
    @SerializedName("rightMenuTablet")
    public ConfigDataNavMenuRootItem rightMenuTablet;
    @Expose
    @SerializedName("navMenuPhone")
    public ConfigDataNavMenuRootItem navMenuPhone;
    @Expose
    @SerializedName("navMenuTablet")
    public ConfigDataNavMenuRootItem navMenuTablet;
    @Expose
    @SerializedName("hockeyAppId")
    public String hockeyAppId;
    @Expose
    @SerializedName("splashTimeout")
    public String splashTimeout;
    @Expose
    @SerializedName("flingGesture")
    public boolean flingGesture;

}
