package com.evtara.media.ads

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

/**
 * Shows a banner ad for the given slot once the configuration is complete,
 * and removes it when the ad fails to load.
 *
 * @param containerId Identifier of the ad container.
 * @param adUnitId The ad unit identifier from the ad server.
 * @param slotName The slot name defined in BMAdConfigurator. Determines the ad size.
 * @param containers Containers passed on to the ad container.
 * @param modifier Modifier applied to the surrounding column.
 * @param visible Passed on to the ad container to control its visibility.
 * @param contentDescription Optional accessibility description for the ad container.
 */
@Composable
fun BMHideableAdContainer(
    containerId: String,
    adUnitId: String,
    slotName: String,
    containers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    contentDescription: String? = null,
) {
    // Once set, the early return leaves this composable empty while the state is remembered.
    var failed by remember { mutableStateOf(false)}

    if (failed) {
        return
    }

    // Keyed on adUnitId and slotName, so a new Banner, with testAds read again, is built only when
    // one of them changes.
    val data = remember(
        adUnitId,
        slotName
    ) {
        BMAdData.Banner(adUnitId, slotName)
    }

    // Collecting as state recomposes when configuration finishes. Nothing is shown before then.
    val configurationComplete by BMAdConfigurator.isConfigurationComplete
        .collectAsState()

    if (!configurationComplete) {
        return
    }

    val adSize = BMAdSlots.getAdSizeForSlotName(slotName)

    // A slot with no configured size renders nothing.
    if (adSize == null) {
        return
    } else {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clearAndSetSemantics {
                    // clearAndSetSemantics hides the ad's own accessibility nodes. The description
                    // is set only when one is given.
                    contentDescription?.let { this.contentDescription = it }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Height comes from the slot size in dp, and width fills the parent.
            BMAdContainer(
                banner = data,
                uniqueId = containerId,
                modifier = Modifier.fillMaxWidth().height(adSize.height.dp),
                adLoadingState = { failedToRender ->
                    failed = failedToRender == BMAdContainer.AdLoadingState.FAILED_TO_LOAD
                },
                // the holders' maps are mutable (mutableStateMapOf); the container is kept in them
                adContainers = containers as MutableMap<String, BMAdContainer>,
                sendShownCall = visible
            )
        }
    }
}
