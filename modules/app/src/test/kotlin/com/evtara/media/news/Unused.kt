package com.evtara.media.news

import java.lang.reflect.Proxy

/** An implementation of T for a part the test never reaches: any call names itself and fails. */
inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw UnsupportedOperationException(method.name)
    } as T
