/*
 * Turns a JasperInstanceSnapshot into a Base64 string of its pretty-printed JSON and back again.
 * Loading rejects any snapshot whose recorded version differs from the version given at
 * construction.
 */
package ca.zenvazo.jasper.state

import ca.zenvazo.jasper.api.config.snapshot.JasperInstanceSnapshot
import com.dralanor.trikot.datasources.DataState
import io.ktor.util.decodeBase64String
import io.ktor.util.encodeBase64
import kotlinx.serialization.json.Json

class InstanceSnapshotManagementUseCaseImpl(
    override val instanceSnapshotVersion: String
) : JasperInstanceSnapshotManagementUseCase {
    
    private val json = Json {
        prettyPrint = true
    }
    
    override fun generate(
        instanceSnapshot: JasperInstanceSnapshot
    ): String {
        return json
            .encodeToString(JasperInstanceSnapshot.serializer(), instanceSnapshot)
            .encodeBase64()
    }
    
    override fun load(
        encodedInstanceSnapshot: String,
        skipVersionValidation: Boolean
    ): DataState<JasperInstanceSnapshot, Throwable> = runCatching {
        // Decoding runs inside runCatching, so bad Base64, malformed JSON or a missing field comes
        // back as a DataState error instead of an exception.
        val decodedInstanceSnapshot = Json.decodeFromString(
            JasperInstanceSnapshot.serializer(),
            encodedInstanceSnapshot.decodeBase64String()
        )
        
        // With skipVersionValidation set to true, a snapshot saved as version 2 still loads under
        // version 3. Otherwise the mismatch is thrown and folded into an error.
        if (!skipVersionValidation && decodedInstanceSnapshot.version != instanceSnapshotVersion) {
            throw Exception("Unsupported instance snapshot version: ${decodedInstanceSnapshot.version}")
        }
        
        decodedInstanceSnapshot
    }.fold(
        onSuccess = DataState.Companion::data,
        onFailure = DataState.Companion::error
    )
}
