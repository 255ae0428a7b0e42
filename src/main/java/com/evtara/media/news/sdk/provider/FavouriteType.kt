/*
 * Each favourite kind pairs a list name with a ListType. LOCAL, LOCAL_NOTIFICATION and WEATHER
 * share the name "cities".
 */
package com.evtara.media.news.sdk.provider

enum class FavouriteType(val listName: String, val listType: ListType) {
    MY_FEED("my sections", ListType.SECTION),
    LOCAL("cities", ListType.SECTION),
    LOCAL_NOTIFICATION("cities", ListType.LOCAL_NOTIFICATION),
    WEATHER("cities", ListType.WEATHER),
    STOCK("favourites", ListType.STOCK)
}
