package com.evtara.media.news.sdk.repository.impl
