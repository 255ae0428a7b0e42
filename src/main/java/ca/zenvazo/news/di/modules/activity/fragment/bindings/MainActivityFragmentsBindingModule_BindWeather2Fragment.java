package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.weather2.Weather2DialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for Weather2DialogFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindWeather2Fragment.Weather2DialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindWeather2Fragment {
  private MainActivityFragmentsBindingModule_BindWeather2Fragment() {}

  @Binds
  @IntoMap
  @ClassKey(Weather2DialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(Weather2DialogFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface Weather2DialogFragmentSubcomponent extends AndroidInjector<Weather2DialogFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<Weather2DialogFragment> {}
  }
}
