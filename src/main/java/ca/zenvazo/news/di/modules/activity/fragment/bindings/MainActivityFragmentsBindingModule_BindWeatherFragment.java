package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.weather.WeatherDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for WeatherDialogFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindWeatherFragment.WeatherDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindWeatherFragment {
  private MainActivityFragmentsBindingModule_BindWeatherFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WeatherDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WeatherDialogFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface WeatherDialogFragmentSubcomponent extends AndroidInjector<WeatherDialogFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WeatherDialogFragment> {}
  }
}
