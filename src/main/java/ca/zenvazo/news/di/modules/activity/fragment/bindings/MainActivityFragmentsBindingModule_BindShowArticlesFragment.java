package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.shows.details.articles.ShowArticlesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for ShowArticlesFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindShowArticlesFragment.ShowArticlesFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindShowArticlesFragment {
  private MainActivityFragmentsBindingModule_BindShowArticlesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ShowArticlesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ShowArticlesFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface ShowArticlesFragmentSubcomponent extends AndroidInjector<ShowArticlesFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ShowArticlesFragment> {}
  }
}
