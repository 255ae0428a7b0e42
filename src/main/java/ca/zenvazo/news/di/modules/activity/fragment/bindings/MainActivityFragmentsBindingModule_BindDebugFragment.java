package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.debugpanel.DebugPanelFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for DebugPanelFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindDebugFragment.DebugPanelFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindDebugFragment {
  private MainActivityFragmentsBindingModule_BindDebugFragment() {}

  @Binds
  @IntoMap
  @ClassKey(DebugPanelFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DebugPanelFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface DebugPanelFragmentSubcomponent extends AndroidInjector<DebugPanelFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DebugPanelFragment> {}
  }
}
