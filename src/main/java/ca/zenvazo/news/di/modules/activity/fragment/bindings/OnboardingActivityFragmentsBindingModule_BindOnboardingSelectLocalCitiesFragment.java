package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.onboarding.OnboardingSelectLocalCitiesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent that injects OnboardingSelectLocalCitiesFragment. Its scoped
 * objects last only as long as one subcomponent instance.
 */
@Module(subcomponents = OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment.OnboardingSelectLocalCitiesFragmentSubcomponent.class)
public abstract class OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment {
  private OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment() {}

  /**
   * Adds the factory to the injector map, keyed by fragment class. A second entry with the same
   * key fails the graph build.
   */
  @Binds
  @IntoMap
  @ClassKey(OnboardingSelectLocalCitiesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OnboardingSelectLocalCitiesFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface OnboardingSelectLocalCitiesFragmentSubcomponent extends AndroidInjector<OnboardingSelectLocalCitiesFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<OnboardingSelectLocalCitiesFragment> {}
  }
}
