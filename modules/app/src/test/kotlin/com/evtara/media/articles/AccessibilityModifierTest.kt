package com.evtara.media.articles

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.extensions.clearAndSetAccessibility
import org.junit.Assert.assertEquals
import org.junit.Test

/** The article screens' accessibility modifier keeps the chain it is added to. */
class AccessibilityModifierTest {
    @Test
    fun withoutAccessibilityDataTheEarlierModifiersStay() {
        val chain = Modifier.padding(8.dp)
        assertEquals(chain, chain.clearAndSetAccessibility(null))
    }
}
