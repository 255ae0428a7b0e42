/*
 * Supplies a connectivity flow that emits the constructor's value once and then completes.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.GetConnectivityUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

public class GetConnectivityUseCasePreview(
    isConnectedValue: Boolean
) : GetConnectivityUseCase {

    /**
     * The flow is built once and shared by every isConnected call.
     */
    private val connectedFlow = flowOf(isConnectedValue)

    override fun isConnected(): Flow<Boolean> = connectedFlow
}
