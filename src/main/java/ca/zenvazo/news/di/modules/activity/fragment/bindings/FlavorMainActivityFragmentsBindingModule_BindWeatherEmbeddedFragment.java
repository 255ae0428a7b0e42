package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.weather.WeatherEmbeddedFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for WeatherEmbeddedFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment.WeatherEmbeddedFragmentSubcomponent.class)
public abstract class FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment {
  private FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment() {}

  @Binds
  @IntoMap
  @ClassKey(WeatherEmbeddedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WeatherEmbeddedFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface WeatherEmbeddedFragmentSubcomponent extends AndroidInjector<WeatherEmbeddedFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<WeatherEmbeddedFragment> {}
  }
}
