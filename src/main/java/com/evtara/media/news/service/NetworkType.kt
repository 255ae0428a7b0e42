/*
 * Lists four connection kinds: Wi-Fi, cellular, Ethernet and Bluetooth.
 */
package com.evtara.media.news.service

enum class NetworkType {
    WIFI,
    CELLULAR,
    ETHERNET,
    BLUETOOTH
}
