/*
 * Maps the tab-type strings found in configuration to enum constants and back. from compares each
 * constant's string without regard to case, in declaration order, so "MyFeed" gives MY_FEED, while
 * null or unmatched input gives UNKNOWN. toString returns the same string, so from(x.toString())
 * returns x for every constant.
 */
package ca.zenvazo.news.domain.configuration.model.type;

import io.reactivex.annotations.NonNull;

import java.io.Serializable;

/**
 * The types of pages that can be configured into the home screen tabs
 */
public enum HomeTabTypeEntity implements Serializable {

    MY_FEED("myfeed"),
    HAPPENING_NOW("happeningnow"),
    NEWS("news"),
    RECOMMENDED("recommended"),
    COLUMNS("columns"),
    TOP_PICKS("toppicks"),
    VIDEOS("videos"),
    LIVE("live"),
    TRENDING("trending"),
    MARKET_CALL("marketcall"),
    WEBVIEW("webview"),
    UNKNOWN("");

    private final String mType;

    HomeTabTypeEntity(String type) {
        mType = type;
    }

    @NonNull
    public static HomeTabTypeEntity from(String type) {
        for (HomeTabTypeEntity itemType : HomeTabTypeEntity.values()) {
            if (itemType.mType.equalsIgnoreCase(type)) {
                return itemType;
            }
        }
        return HomeTabTypeEntity.UNKNOWN;
    }

    @NonNull
    @Override
    public String toString() {
        return mType;
    }
}
