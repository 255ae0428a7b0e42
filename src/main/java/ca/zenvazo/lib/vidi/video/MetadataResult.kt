package ca.zenvazo.lib.vidi.video

/** The outcome of fetching a video's metadata: a success with it, or a failure with its error. */
sealed class MetadataResult
