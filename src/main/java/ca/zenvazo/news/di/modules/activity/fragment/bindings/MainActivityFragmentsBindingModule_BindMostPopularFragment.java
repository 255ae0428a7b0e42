package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.home.mostpopular.MostPopularFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for MostPopularFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindMostPopularFragment.MostPopularFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindMostPopularFragment {
  private MainActivityFragmentsBindingModule_BindMostPopularFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MostPopularFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MostPopularFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface MostPopularFragmentSubcomponent extends AndroidInjector<MostPopularFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MostPopularFragment> {}
  }
}
