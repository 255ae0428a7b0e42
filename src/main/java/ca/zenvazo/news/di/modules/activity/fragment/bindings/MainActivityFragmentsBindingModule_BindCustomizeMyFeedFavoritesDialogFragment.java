package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.home.myfeed.customize.CustomizeMyFeedFavoritesDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for CustomizeMyFeedFavoritesDialogFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment.CustomizeMyFeedFavoritesDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment {
  private MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CustomizeMyFeedFavoritesDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CustomizeMyFeedFavoritesDialogFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface CustomizeMyFeedFavoritesDialogFragmentSubcomponent extends AndroidInjector<CustomizeMyFeedFavoritesDialogFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CustomizeMyFeedFavoritesDialogFragment> {}
  }
}
