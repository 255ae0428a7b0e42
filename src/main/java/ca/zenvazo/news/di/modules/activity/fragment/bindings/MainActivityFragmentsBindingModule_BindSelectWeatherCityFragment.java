package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.weather.SelectWeatherCityDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for SelectWeatherCityDialogFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment.SelectWeatherCityDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment {
  private MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SelectWeatherCityDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectWeatherCityDialogFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface SelectWeatherCityDialogFragmentSubcomponent extends AndroidInjector<SelectWeatherCityDialogFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SelectWeatherCityDialogFragment> {}
  }
}
