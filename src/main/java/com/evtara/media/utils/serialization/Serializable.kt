package com.evtara.media.utils.serialization
