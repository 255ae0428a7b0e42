package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for ShowEpisodesFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindShowEpisodesFragment.ShowEpisodesFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindShowEpisodesFragment {
  private MainActivityFragmentsBindingModule_BindShowEpisodesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ShowEpisodesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ShowEpisodesFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface ShowEpisodesFragmentSubcomponent extends AndroidInjector<ShowEpisodesFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ShowEpisodesFragment> {}
  }
}
