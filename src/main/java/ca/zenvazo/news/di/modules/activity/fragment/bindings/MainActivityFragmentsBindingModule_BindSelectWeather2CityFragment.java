package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.weather2.SelectWeather2CityDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for SelectWeather2CityDialogFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment.SelectWeather2CityDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment {
  private MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SelectWeather2CityDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectWeather2CityDialogFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface SelectWeather2CityDialogFragmentSubcomponent extends AndroidInjector<SelectWeather2CityDialogFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SelectWeather2CityDialogFragment> {}
  }
}
