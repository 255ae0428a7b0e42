/*
 * Chapter number, position and duration; Serializable so it can pass through Intents or Bundles.
 */
package ca.zenvazo.lib.vidi.model

import java.io.Serializable

data class Chapter(val chapterNumber: Int, val position: Int, val duration: Int) : Serializable
