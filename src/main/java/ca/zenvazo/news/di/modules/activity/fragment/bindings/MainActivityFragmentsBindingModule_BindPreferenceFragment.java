package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.more.preferences.PreferenceFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for PreferenceFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindPreferenceFragment.PreferenceFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindPreferenceFragment {
  private MainActivityFragmentsBindingModule_BindPreferenceFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PreferenceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PreferenceFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface PreferenceFragmentSubcomponent extends AndroidInjector<PreferenceFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<PreferenceFragment> {}
  }
}
