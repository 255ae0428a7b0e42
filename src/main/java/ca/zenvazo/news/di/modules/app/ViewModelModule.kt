/*
 * Registers the two onboarding ViewModels in a Dagger map keyed by their class, and binds
 * ViewModelFactory as the ViewModelProvider.Factory type. Dagger needs a binding for each concrete
 * ViewModel for these entries to resolve.
 */
package ca.zenvazo.news.di.modules.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.zenvazo.news.di.keys.ViewModelKey
import ca.zenvazo.news.view.onboarding.OnboardingSelectLocalCitiesViewModel
import ca.zenvazo.news.view.onboarding.OnboardingSelectMyFeedFavoritesViewModel
import ca.zenvazo.news.view.onboarding.ViewModelFactory
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
internal abstract class ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(OnboardingSelectLocalCitiesViewModel::class)
    abstract fun bindOnboardingSelectLocalCitiesViewModel(viewModel: OnboardingSelectLocalCitiesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnboardingSelectMyFeedFavoritesViewModel::class)
    abstract fun bindOnboardingSelectMyFeedFavoritesViewModel(viewModel: OnboardingSelectMyFeedFavoritesViewModel): ViewModel

    /**
     * Binding to the framework interface lets callers inject ViewModelProvider.Factory without
     * naming the concrete class.
     */
    @Binds
    abstract fun bindViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

}
