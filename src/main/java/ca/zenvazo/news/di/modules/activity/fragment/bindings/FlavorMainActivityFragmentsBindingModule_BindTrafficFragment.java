package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.traffic.TrafficFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for TrafficFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = FlavorMainActivityFragmentsBindingModule_BindTrafficFragment.TrafficFragmentSubcomponent.class)
public abstract class FlavorMainActivityFragmentsBindingModule_BindTrafficFragment {
  private FlavorMainActivityFragmentsBindingModule_BindTrafficFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TrafficFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TrafficFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface TrafficFragmentSubcomponent extends AndroidInjector<TrafficFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<TrafficFragment> {}
  }
}
