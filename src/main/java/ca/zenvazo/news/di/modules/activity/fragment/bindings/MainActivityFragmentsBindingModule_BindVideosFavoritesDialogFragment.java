package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.home.videos.selectfavorite.SelectVideosFavoriteDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for SelectVideosFavoriteDialogFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment.SelectVideosFavoriteDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment {
  private MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SelectVideosFavoriteDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectVideosFavoriteDialogFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface SelectVideosFavoriteDialogFragmentSubcomponent extends AndroidInjector<SelectVideosFavoriteDialogFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<SelectVideosFavoriteDialogFragment> {}
  }
}
