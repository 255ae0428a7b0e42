/*
 * Turns a video's authentication requirement into a Boolean flow and shows that flow as a play or
 * lock icon. needsToBeAuthenticated produces the flag, which is true only when the video requires
 * authentication and no token is set. playIcon maps each emission to the matching local image.
 */
package com.evtara.media.articles.viewmodel.shared

import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import kotlinx.coroutines.CoroutineScope
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDClosure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow

/**
 * Starts from an empty image component, binds its image first and then runs closure, so the caller
 * can configure it further.
 */
internal fun VMDComponents.Image.Companion.playIcon(
    coroutineScope: CoroutineScope,
    flow: Flow<Boolean>,
    closure: VMDClosure<VMDImageViewModelImpl> = {}
) = empty(coroutineScope = coroutineScope) {
    bindImage(flow.map {
        VMDImageDescriptor.Local(
            if (it) {
                AcImageResource.VIDEO_LOCK_ICON
            } else {
                AcImageResource.VIDEO_PLAY_ICON
            }
        )
    })
    closure(this)
}

internal fun needsToBeAuthenticated(authenticatedVideo: Boolean, tokenRepository: TokenUseCase): Flow<Boolean> =
    if (authenticatedVideo) {
        // Each emitted token re-evaluates the flag, so the icon switches when a token is set or
        // cleared.
        tokenRepository.token().asFlow().map {
            when (it) {
                Token.NotSet -> true
                is Token.Value -> false
            }
        }
    } else {
        flowOf(false)
    }

/** The same, for the video's flag as the receiver. */
@JvmName("needsToBeAuthenticatedFlag")
internal fun Boolean.needsToBeAuthenticated(tokenRepository: TokenUseCase): Flow<Boolean> = needsToBeAuthenticated(this, tokenRepository)
