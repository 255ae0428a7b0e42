/*
 * Declares a single publisher of SSAIPlaybackInfo values for implementations to supply.
 */
package ca.zenvazo.jasper.api.ssai

import org.reactivestreams.Publisher

interface SSAICoordinator {
    val ssaiPlaybackInfo: Publisher<SSAIPlaybackInfo>
}
