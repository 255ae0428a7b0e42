/*
 * Lists four font keys implementing FontResource, one for each named font style.
 */
package com.evtara.media.um.resource

enum class UmZenvaZoFontResources: FontResource {
    MAIN_FONT,
    ALTERNATE_FONT,
    ALTERNATE_CONDENSED_FONT,
    SYSTEM_FONT
}
