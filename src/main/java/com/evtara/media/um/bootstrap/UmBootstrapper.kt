package com.evtara.media.um.bootstrap

import com.evtara.media.um.servicelocator.UmServiceLocator
import com.evtara.media.um.servicelocator.UmServiceLocatorImpl

/**
 * Builds the service locator once the user management's modules are loaded
 * (UmKoinBootstrap.initialize).
 */
object UmBootstrapper {
    fun createUmServiceLocator(): UmServiceLocator = UmServiceLocatorImpl()
}
