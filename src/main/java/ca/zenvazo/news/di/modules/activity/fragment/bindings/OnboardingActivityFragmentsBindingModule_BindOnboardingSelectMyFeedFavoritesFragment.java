/*
 * Registers an injector for OnboardingSelectMyFeedFavoritesFragment with dagger.android. The
 * module declares a child subcomponent scoped @PerFragment and binds that subcomponent's Factory
 * into the class-keyed injector map. A dispatching injector can then find the factory by the
 * fragment's class and build one subcomponent for each fragment it injects.
 */
package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.onboarding.OnboardingSelectMyFeedFavoritesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment.OnboardingSelectMyFeedFavoritesFragmentSubcomponent.class)
public abstract class OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment {
  private OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment() {}

  /**
   * Adds the map entry for this fragment's class; without it, dagger.android finds no factory for
   * the fragment and injection fails at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(OnboardingSelectMyFeedFavoritesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingSelectMyFeedFavoritesFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface OnboardingSelectMyFeedFavoritesFragmentSubcomponent extends AndroidInjector<OnboardingSelectMyFeedFavoritesFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<OnboardingSelectMyFeedFavoritesFragment> {}
  }
}
