/*
 * Gives each service configuration subclass an enabled switch that starts out true.
 */
package com.evtara.media.ads.configuration

abstract class BMAdBaseServiceConfiguration {
    var enabled = true
}
