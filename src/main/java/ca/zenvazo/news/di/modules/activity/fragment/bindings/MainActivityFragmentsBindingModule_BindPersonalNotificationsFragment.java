package ca.zenvazo.news.di.modules.activity.fragment.bindings;

import ca.zenvazo.news.di.scopes.PerFragment;
import ca.zenvazo.news.view.main.more.preferences.personalnotifications.LocalNotificationsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Per-fragment subcomponent for LocalNotificationsFragment, found by the Android injector through its class key.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment.LocalNotificationsFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment {
  private MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LocalNotificationsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LocalNotificationsFragmentSubcomponent.Factory builder);

  @PerFragment
  @Subcomponent
  public interface LocalNotificationsFragmentSubcomponent extends AndroidInjector<LocalNotificationsFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<LocalNotificationsFragment> {}
  }
}
