/*
 * Koin module whose component scan picks up annotated classes in this package, such as the @Single
 * notifier implementation.
 */
package com.evtara.media.onetrust.di

import org.koin.core.annotation.ComponentScan
import org.koin.core.annotation.Module

@Module
@ComponentScan("com.evtara.media.onetrust")
class OneTrustModule
