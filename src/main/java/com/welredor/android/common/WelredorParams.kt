package com.welredor.android.common

/** Marks the property sets that the public tracking calls take. */
interface WelredorParams
