package com.evtara.media.um.viewmodel.common
