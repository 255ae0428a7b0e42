package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.live.LiveFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for LiveFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindLiveFragment.LiveFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindLiveFragment {
  private MainActivityFragmentsBindingModule_BindLiveFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LiveFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LiveFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface LiveFragmentSubcomponent extends AndroidInjector<LiveFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LiveFragment> {}
  }
}
