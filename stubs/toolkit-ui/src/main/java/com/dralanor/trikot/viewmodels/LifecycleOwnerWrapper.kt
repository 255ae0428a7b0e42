// Stand-in for the toolkit's lifecycle owner wrapper: written from its callers in this project.
package com.dralanor.trikot.viewmodels

import androidx.lifecycle.LifecycleOwner

/** The lifecycle that bound views observe their view models in; data-binding layouts receive it as a variable. */
class LifecycleOwnerWrapper(val lifecycleOwner: LifecycleOwner)
