/*
 * Singleton UmSubscription case whose data-object toString prints its name.
 */
package com.evtara.media.um.model

data object NoSubscription : UmSubscription()
