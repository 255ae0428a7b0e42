package com.evtara.media.onetrust
