/*
 * Obtains the activity's RootViewModel through Koin's view-model resolver, bound to the activity's
 * ViewModelStore so repeated calls reuse the stored instance.
 */
@file:OptIn(KoinInternalApi::class)

package com.evtara.media.news.android

import org.koin.core.annotation.KoinInternalApi
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.evtara.media.news.viewmodel.root.RootViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.viewmodel.resolveViewModel

class RootViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : Function0<ViewModel> {
    /**
     * Caller-supplied extras take precedence; without an extrasProducer the activity's default
     * creation extras are used. The null argument is the key, so the default key is used.
     */
    override fun invoke(): ViewModel =
        resolveViewModel(
            RootViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters,
        )
}
