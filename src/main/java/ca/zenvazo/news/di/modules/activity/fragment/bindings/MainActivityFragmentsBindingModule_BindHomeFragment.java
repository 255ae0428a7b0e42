package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.home.HomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for HomeFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindHomeFragment.HomeFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindHomeFragment {
  private MainActivityFragmentsBindingModule_BindHomeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(HomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<HomeFragment> {}
  }
}
