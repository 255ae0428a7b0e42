/*
 * Gives callers one collection data adapter and one item data adapter, so they never need to know
 * which backend serves the data.
 */
package com.evtara.media.arcxp.data.adapter

import com.evtara.media.arcxp.data.adapter.collectiondata.ArcxpCollectionDataAdapter
import com.evtara.media.arcxp.data.adapter.itemdata.ArcxpItemDataAdapter

interface ArcxpDataAdapterProvider {
    val collectionDataAdapter: ArcxpCollectionDataAdapter
    val itemDataAdapter: ArcxpItemDataAdapter
}
