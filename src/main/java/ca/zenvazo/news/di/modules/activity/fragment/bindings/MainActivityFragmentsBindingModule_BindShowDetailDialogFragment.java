package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.shows.details.ShowDetailDialogFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for ShowDetailDialogFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindShowDetailDialogFragment.ShowDetailDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindShowDetailDialogFragment {
  private MainActivityFragmentsBindingModule_BindShowDetailDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ShowDetailDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ShowDetailDialogFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface ShowDetailDialogFragmentSubcomponent extends AndroidInjector<ShowDetailDialogFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ShowDetailDialogFragment> {}
  }
}
