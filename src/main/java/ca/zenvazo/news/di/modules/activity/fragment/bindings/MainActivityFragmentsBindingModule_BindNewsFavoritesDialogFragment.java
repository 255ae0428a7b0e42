package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.home.news.selectfavorite.SelectNewsFavoriteDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for SelectNewsFavoriteDialogFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment.SelectNewsFavoriteDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment {
  private MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SelectNewsFavoriteDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectNewsFavoriteDialogFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface SelectNewsFavoriteDialogFragmentSubcomponent extends AndroidInjector<SelectNewsFavoriteDialogFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SelectNewsFavoriteDialogFragment> {}
  }
}
