package com.evtara.media.articles.ui.balloon

// Information about the balloon's location and size in the UI
data class BalloonLayoutInfo(val x: Float, val y: Float, val width: Int, val height: Int)
