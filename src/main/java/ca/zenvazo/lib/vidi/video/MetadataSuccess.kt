/*
 * Successful outcome of a metadata fetch, carrying the loaded video metadata.
 */
package ca.zenvazo.lib.vidi.video

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata

class MetadataSuccess(val videoMetadata: VideoMetadata) : MetadataResult()
