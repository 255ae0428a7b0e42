// Stand-in for the toolkit's debug panel configuration types: written from their callers in this project.
package com.dralanor.debugpanel.config

/*
 * The kinds of items an app's debug panel configuration lists (one property per item). The
 * panel's repository, use case and view data for that configuration are generated from it
 * ahead of time, so these types carry nothing at run time.
 */

/** A choice among items, stored under the item's key. */
class DebugPanelPicker

/** A text, stored under the item's key. */
class DebugPanelTextField

/** A value shown read-only. */
class DebugPanelLabel

/** An action. */
class DebugPanelButton

/** An on/off setting, stored under the item's key. */
class DebugPanelToggle

/** One choice of a picker: the value stored, and its text. */
data class DebugPanelPickerItem(val identifier: String, val label: String)
