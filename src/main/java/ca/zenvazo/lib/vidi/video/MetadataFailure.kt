/*
 * Failed outcome of a metadata fetch, holding its error code and message.
 */
package ca.zenvazo.lib.vidi.video

class MetadataFailure(val errorCode: Double, val errorMessage: String) : MetadataResult()
