package ca.zenvazo.jasper.viewmodels.player.remote

import ca.zenvazo.jasper.JasperInternalAPI

/** A playback command a remote control button sends. */
@JasperInternalAPI
enum class JasperPlayerCommand { PLAY, PAUSE, RESTART, SKIP_BACKWARD, SKIP_FORWARD }
