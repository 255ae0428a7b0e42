package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.shows.ShowsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for ShowsFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindShowsFragment.ShowsFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindShowsFragment {
  private MainActivityFragmentsBindingModule_BindShowsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ShowsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ShowsFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface ShowsFragmentSubcomponent extends AndroidInjector<ShowsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ShowsFragment> {}
  }
}
